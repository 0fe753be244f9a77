package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

/** Stand-in for media-compat's PlaybackStateCompat: one playback state of a session; y holds its actions. */
public final class PlaybackStateCompat {
    public static final long ACTION_PAUSE = PlaybackState.ACTION_PAUSE;
    public static final long ACTION_PLAY = PlaybackState.ACTION_PLAY;
    public static final long ACTION_PLAY_PAUSE = PlaybackState.ACTION_PLAY_PAUSE;
    public static final int STATE_PAUSED = PlaybackState.STATE_PAUSED;
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;

    public final int state;
    public final long position;
    public final long bufferedPosition;
    public final float speed;
    public final long y;
    public final int errorCode;
    public final CharSequence errorMessage;
    public final long updateTime;
    public final List<?> customActions;
    public final long activeItemId;
    public final Bundle extras;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions, int errorCode,
            CharSequence errorMessage, long updateTime, List<?> customActions, long activeItemId, Bundle extras) {
        this.state = state;
        this.position = position;
        this.bufferedPosition = bufferedPosition;
        this.speed = speed;
        this.y = actions;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.updateTime = updateTime;
        this.customActions = customActions;
        this.activeItemId = activeItemId;
        this.extras = extras;
    }

    /** The framework's form of this state, for the framework session. */
    public PlaybackState toFramework() {
        // Custom actions are left out here, unlike media-compat, which adds each one to the
        // framework builder.
        PlaybackState.Builder builder = new PlaybackState.Builder()
                .setState(state, position, speed, updateTime)
                .setBufferedPosition(bufferedPosition)
                .setActions(y)
                .setActiveQueueItemId(activeItemId)
                .setExtras(extras);
        if (errorMessage != null) {
            builder.setErrorMessage(errorMessage);
        }
        return builder.build();
    }
}
