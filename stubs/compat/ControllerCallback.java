package compat;

import android.os.Bundle;

import java.util.List;

/** Stand-in for media-compat's MediaControllerCompat.Callback: every change is ignored unless overridden. */
public abstract class ControllerCallback {
    public void onPlaybackStateChanged(PlaybackStateInfo state) {
    }

    public void onExtrasChanged(Bundle extras) {
    }

    public void onMetadataChanged(MetadataInfo metadata) {
    }

    public void onQueueInfoChanged(QueueInfo info) {
    }

    public void onQueueChanged(List queue) {
    }

    public void onQueueTitleChanged(CharSequence title) {
    }

    public void onSessionEvent(String event, Bundle extras) {
    }
}
