/*
 * Holds one legacy state snapshot.
 */
package app.playback2;

import android.os.Bundle;

import java.util.List;

import compat.MetadataInfo;
import compat.PlaybackStateInfo;
import compat.QueueInfo;

/** Stand-in for media3-session's legacy player state snapshot, replaced whole on every change. */
public final class PlaybackState {
    public final PlaybackStateInfo playbackState;
    public final QueueInfo queueInfo;
    public final MetadataInfo metadata;
    public final List queue;
    public final CharSequence queueTitle;
    public final int settings;
    public final int mode;
    public final Bundle status;

    public PlaybackState(PlaybackStateInfo playbackState, QueueInfo queueInfo, MetadataInfo metadata, List queue,
            CharSequence queueTitle, int settings, int mode, Bundle status) {
        this.playbackState = playbackState;
        this.queueInfo = queueInfo;
        this.metadata = metadata;
        this.queue = queue;
        this.queueTitle = queueTitle;
        this.settings = settings;
        this.mode = mode;
        this.status = status;
    }
}
