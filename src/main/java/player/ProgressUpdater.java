/*
 * Polls the player's position and buffered position on mainHandler and tells every listener only
 * about values that changed since the previous poll. Both start at 0, so a first poll that reads 0
 * notifies nobody. The listener set is a CopyOnWriteArraySet, so listeners may add or remove
 * themselves during a callback.
 */
package player;

import java.util.concurrent.CopyOnWriteArraySet;

import playback.PlayerEventListener;

public final class ProgressUpdater implements Runnable {

    public long lastPosition;
    public long lastBuffered;
    public final VideoPlayer player;

    public ProgressUpdater(VideoPlayer player) {
        this.player = player;
        lastPosition = 0;
        lastBuffered = 0;
    }

    @Override
    public final void run() {
        VideoPlayer v = player;
        CopyOnWriteArraySet<PlayerEventListener> set = v.listeners;
        long position = v.getPosition();
        long bufferedPosition = v.getBufferedPosition();

        if (position != lastPosition)
            for (PlayerEventListener listener : set)
                listener.onPositionChanged(position);
        if (bufferedPosition != lastBuffered)
            for (PlayerEventListener listener : set)
                listener.onBufferChanged(bufferedPosition);

        // Stored whether or not they changed, so the next poll compares against the values just
        // read.
        lastPosition = position;
        lastBuffered = bufferedPosition;
        // Posts progressUpdater again 500 ms later, so polling continues as long as each run reaches
        // this line.
        v.mainHandler.postDelayed(v.progressUpdater, 500);
    }

}
