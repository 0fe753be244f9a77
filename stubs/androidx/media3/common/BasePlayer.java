package androidx.media3.common;

import j1.d1_2;
import j1.x0_2;


/** Stand-in for media3's BasePlayer: d = seek to a position in the current item. */
public abstract class BasePlayer implements d1_2 {
    public final void d(long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public final void play() {
        setPlayWhenReady(true);
    }

    @Override
    public final void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public final void setMediaItem(MediaItem mediaItem) {
        setMediaItem(mediaItem, 0);
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        setPlaybackParameters(new x0_2(speed, getPlaybackParameters().b));
    }
}
