package o7;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import fragment.Fragment;
import fragment.FragmentManager;

/**
 * Stand-in for material's BottomSheetDialogFragment: a fragment whose view is shown in its dialog
 * (a SheetDialog unless onCreateDialog makes another) from onStart on; closing the dialog removes it.
 */
public class BaseBottomSheet extends Fragment {
    public Dialog dialog;
    public boolean dismissed;

    public int getTheme() {
        return 0;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SheetDialog(requireContext(), getTheme());
    }

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        // The stub adds the fragment at once with commitNow, whereas the androidx DialogFragment's
        // show commits the transaction asynchronously.
        manager.beginTransaction().add(0, this, tag).commitNow();
    }

    public void dismiss() {
        if (!dismissed && mFragmentManager != null) {
            dismissed = true;
            mFragmentManager.remove(this);
        }
    }

    @Override
    public View performCreateView(ViewGroup container, Bundle savedInstanceState) {
        dialog = onCreateDialog(savedInstanceState);
        dialog.setOnDismissListener(d -> dismiss());
        View view = super.performCreateView(null, savedInstanceState);
        if (view != null) {
            dialog.setContentView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissed = true;
        dialog.dismiss();
    }

    /** show as the renamed callers name it. */
    public void c0(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
