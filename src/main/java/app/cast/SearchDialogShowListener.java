/*
 * Sets the layout direction on a caption search dialog's window and its search view when the
 * dialog is shown. Mode 0 takes the dialog itself and reads the direction from its context
 * configuration. Any other mode takes a VdoControlView, uses that view's captionSearchDialog
 * window, and applies the view's own direction.
 */
package app.cast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

import app.player3.VdoControlView;

    public final class SearchDialogShowListener implements DialogInterface.OnShowListener {

        public final SearchView searchView;
        /**
         * Typed as KeyEvent.Callback because both Dialog and View implement that interface, so it
         * can hold either one; mode decides which cast applies.
         */
        public final KeyEvent.Callback searchDialog;
        public final int mode;

        public SearchDialogShowListener(KeyEvent.Callback searchDialog, SearchView searchView, int mode) {
            this.searchDialog = searchDialog;
            this.mode = mode;
            this.searchView = searchView;
        }

    @Override
    public void onShow(DialogInterface dialog) {
        if (mode == 0){
            // If the mode doesn't match the type of the stored object, this cast throws
            // ClassCastException.
            AlertDialog d = (AlertDialog) searchDialog;
            Intrinsics.checkNotNullParameter(searchView, "$searchView");
            Window window = d.getWindow();
            Intrinsics.checkNotNull(window);

            // The direction comes from the activity's configuration, as the activity's own views'.
            int direction = d.getContext().getResources().getConfiguration().getLayoutDirection();
            window.getDecorView().setLayoutDirection(direction);
            searchView.setLayoutDirection(direction);

        }
        else {
            VdoControlView v = (VdoControlView) searchDialog;
            Intrinsics.checkNotNullParameter(v, "this$0");
            Intrinsics.checkNotNullParameter(searchView, "$searchView");
            Dialog captionDialog = v.captionSearchDialog;
            Window window = captionDialog != null ?
                    captionDialog.getWindow() : null;
            // If the caption dialog or its window is missing, this check throws
            // NullPointerException.
            Intrinsics.checkNotNull(window);
            window.getDecorView().setLayoutDirection(v.getLayoutDirection());
            searchView.setLayoutDirection(v.getLayoutDirection());

        }
    }
}
