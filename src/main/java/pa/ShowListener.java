/*
 * Dialog show listener that expands the bottom sheet fully when its dialog appears.
 */
package pa;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import o7.BaseBottomSheet;

/** Kind 1: when the sheet's dialog shows, its sheet opens fully (used in landscape, where it would only peek). */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final BaseBottomSheet sheet;

    public ShowListener(int kind, BaseBottomSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (kind == 1) {
            // The behavior is looked up on the sheet view's parent, which needs the view already
            // in the dialog; onShow runs once it is shown.
            BottomSheetBehavior.from((View) sheet.requireView().getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
