/*
 * Dispatches a click by its kind code; only kind 6 does anything, and every other kind is ignored.
 */
package androidx.mediarouter.app;

import android.view.View;

import app.player2.VdoPlayerFragment2;

/**
 * Click listener selected by kind; the player fragment's save-offline button is kind 6: a click opens
 * the download picker for the media that plays (its otp, playbackInfo and custom player id).
 */
public final class SaveOfflineClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SaveOfflineClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            // For kind 6, target must be a VdoPlayerFragment2 or the cast throws
            // ClassCastException; the fragment's fields are read at click time, so the dialog gets
            // whatever media is set on it then.
            VdoPlayerFragment2 fragment = (VdoPlayerFragment2) target;
            fragment.showDownloadDialog(fragment.otp, fragment.playbackInfo, fragment.customPlayerId);
        }
    }
}
