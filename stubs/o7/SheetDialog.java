package o7;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Stand-in for material's BottomSheetDialog: a dialog whose content sits in a sheet container with a behavior. */
public class SheetDialog extends Dialog {
    public FrameLayout container;
    public BottomSheetBehavior behavior;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public void ensureContainerAndBehavior() {
        if (container == null) {
            // A plain FrameLayout holds the view; material's dialog uses a coordinator that can
            // cancel on outside touches.
            container = new FrameLayout(getContext());
            behavior = new BottomSheetBehavior(container, this);
            super.setContentView(container);
        }
    }

    @Override
    public void setContentView(View view) {
        ensureContainerAndBehavior();
        container.removeAllViews();
        container.addView(view);
    }
}
