package j1;

import androidx.media3.common.MediaItem;

import android.view.SurfaceView;

/**
 * Stand-in for media3's Player. Renamed members: a = playback state (1 idle, 2 buffering, 3 ready,
 * 4 ended), k = play when ready, N0 = current media item, W = add listener, I0 = position, o = duration
 * (TIME_UNSET while unknown), F = buffered position, M = current tracks, j0 = set the video surface view.
 */
public interface d1_2 {
    int a();

    boolean k();

    MediaItem N0();

    void W(b1_2 listener);

    void removeListener(b1_2 listener);

    long I0();

    long o();

    long F();

    u1_2 M();

    void j0(SurfaceView surfaceView);

    void setMediaItem(MediaItem mediaItem);

    void setMediaItem(MediaItem mediaItem, long startPositionMs);

    void prepare();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean isPlaying();

    void seekTo(long positionMs);

    void setPlaybackSpeed(float speed);

    void setPlaybackParameters(x0_2 parameters);

    x0_2 getPlaybackParameters();

    w0_2 getPlayerError();

    z0_2 getCommands();

    void stop();

    void releaseResources();

    /** Whether an inserted ad plays: this stand-in plays no ads. */
    default boolean isPlayingAd() {
        // Always false here, unlike media3's players, which return true while an ad plays.
        return false;
    }

    /** One window for the current item and its duration. */
    default m1_2 getTimeline() {
        return new m1_2(N0(), o());
    }
}
