/*
 * Turns clicks on the clear-storage sheet's icons into actions. Code 0 dismisses the sheet, 1 and
 * 2 delete the 7-day and 30-day unplayed lists, and any other code deletes every listed item.
 */
package app.player;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ClearStorageSheet fragment;

    public ActionClickListener(ClearStorageSheet fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case ClearStorageSheet.DISMISS_ACTION:
                fragment.dismiss();
                return;
            case 1:
                // stats stays null until the sheet's first refreshStats runs, so a delete click
                // before then does nothing.
                if (fragment.stats != null) {
                    fragment.deleteSelected(fragment.stats.mediaIds7Days);
                }
                return;
            case 2:
                if (fragment.stats != null) {
                    fragment.deleteSelected(fragment.stats.mediaIds30Days);
                }
                return;
            default:
                if (fragment.stats != null) {
                    fragment.deleteSelected(fragment.stats.allMediaIds);
                }
        }
    }
}
