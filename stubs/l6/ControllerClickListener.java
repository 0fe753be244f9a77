package l6;

import android.view.View;

import castui.SeekController;

/** Stand-in for the Cast SDK's renamed controller button click (kind 4: captions); the track chooser is not shown here. */
public final class ControllerClickListener implements View.OnClickListener {
    public final SeekController controller;
    public final int kind;

    public ControllerClickListener(SeekController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    /**
     * Does nothing for any kind here; in the Cast SDK, a click on the captions button opens its
     * track chooser dialog.
     */
    @Override
    public void onClick(View view) {
    }
}
