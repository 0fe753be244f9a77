/*
 * Handles a cue picked in the cast expanded controls' caption search. target must be a
 * CustomExpandedControlsActivity and dialog a Dialog; both are cast without a check when a cue
 * comes in.
 */
package dialogs;

import android.app.Dialog;

import app.player3.CueSelectionListener;

import captions.SubtitleCue;

import castmedia.SeekOptions;

import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity;

import media.RemoteMediaClient;

import xc.ThreadUtils;

/**
 * Kind 10 (the only kind the files make): a cue picked in the expanded controls' caption search
 * seeks the receiver to the cue's start and closes the search dialog.
 */
public final class DialogCallback implements CueSelectionListener {
    public final Object target;
    public final int kind;
    public final Object dialog;

    public DialogCallback(Object target, int kind, Object dialog) {
        this.target = target;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onSeek(SubtitleCue subtitleCue) {
        // The cast happens even for a null cue, so a target of the wrong type fails before the
        // null check.
        CustomExpandedControlsActivity activity = (CustomExpandedControlsActivity) this.target;
        // A null cue is ignored, and the caption dialog stays open.
        if (subtitleCue != null) {
            // Fails off the main thread, before the remote client is touched.
            ThreadUtils.checkMainThread();
            RemoteMediaClient client = activity.B0.remoteMediaClient;
            // With no remote client, the seek is skipped but the dialog still closes.
            if (client != null) {
                client.seek(new SeekOptions(subtitleCue.position, 0, false, null));
            }
            ((Dialog) this.dialog).dismiss();
        }
    }
}
