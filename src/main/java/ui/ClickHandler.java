/*
 * Compares the clicked view by identity with the overlay's two views, so one handler can be set on
 * every view of the overlay; a click on any other view does nothing.
 */
package ui;

import android.view.View;

import com.ralronia.aegis.cast.internal.CastConnectView;

/**
 * Clicks on the Cast overlay: Play-on-Cast goes to the overlay's listener, Disconnect ends the Cast
 * session, and any other click is taken here so that it does not reach the player underneath.
 */
public final class ClickHandler implements View.OnClickListener {
    public final CastConnectView view;

    public ClickHandler(CastConnectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == view.playOnCastView) {
            view.castVideoPlayerListener.onPlayOnCast();
        } else if (v == view.disconnectButton) {
            // true asks the Cast framework to stop casting on the receiver as well, not only to
            // leave the session.
            view.castContext.getSessionManager().endCurrentSession(true);
        }
    }
}
