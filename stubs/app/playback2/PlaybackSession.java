/*
 * A simple player model that holds a queue, a position, a state, play/pause, a device volume and
 * its available commands.
 */
package app.playback2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the player that a media3 session wraps: a queue of items, a position, the state
 * (1 idle, 3 ready, 4 ended), play/pause, the device volume and the commands it makes available.
 */
public class PlaybackSession {
    public final Set<Integer> availableCommands = new HashSet<>();
    public final List items = new ArrayList();
    public int index;
    public long positionMs;
    public int state = 1;
    public boolean playing;
    public int deviceVolume;
    public boolean deviceMuted;
    public final int maxVolume;

    public PlaybackSession(int maxVolume, int... commands) {
        this.maxVolume = maxVolume;
        for (int command : commands) {
            availableCommands.add(command);
        }
    }

    public boolean isCommandAvailable(int command) {
        return availableCommands.contains(command);
    }

    public int getState() {
        return state;
    }

    public void setItems(List newItems, int startIndex, long startPositionMs) {
        items.clear();
        items.addAll(newItems);
        index = startIndex;
        positionMs = startPositionMs;
        if (state != 1) {
            state = items.isEmpty() ? 4 : 3;
        }
    }

    public void prepare() {
        state = items.isEmpty() ? 4 : 3;
    }

    public void seekToStart() {
        seekToItem(index);
    }

    public void seekToItem(int itemIndex) {
        index = itemIndex;
        positionMs = 0L;
        if (state == 4 && itemIndex < items.size()) {
            state = 3;
        }
    }

    public void seekToPosition(long position) {
        positionMs = position;
        if (state == 4) {
            state = 3;
        }
    }

    public void play() {
        playing = true;
    }

    public void setDeviceVolume(int volume) {
        deviceVolume = Math.max(0, Math.min(maxVolume, volume));
    }

    /** AudioManager's directions: -1 lower, 1 raise, -100 mute, 100 unmute, 101 toggle mute. */
    public void adjustDeviceVolume(int direction) {
        // Directions not in the switch are ignored.
        switch (direction) {
            case -1:
            case 1:
                setDeviceVolume(deviceVolume + direction);
                break;
            case -100:
                deviceMuted = true;
                break;
            case 100:
                deviceMuted = false;
                break;
            case 101:
                deviceMuted = !deviceMuted;
                break;
            default:
                break;
        }
    }

    public android.view.Surface videoSurface;

    public void setVideoSurface(android.view.Surface surface) {
        videoSurface = surface;
    }

    public void appendItems(List newItems) {
        items.addAll(newItems);
    }

    /**
     * The current index is not moved when items are inserted before it, whereas a media3 player
     * keeps the same item playing.
     */
    public void insertItems(int index, List newItems) {
        items.addAll(index, newItems);
    }

    /** The player commands available now. */
    public CommandSet getCommands() {
        return new CommandSet(new HashSet<>(availableCommands));
    }

    /** The engine that a session built on a player wraps; its state and stop are the engine's. */
    public j1.d1_2 player;

    public PlaybackSession(j1.d1_2 player) {
        this(0);
        this.player = player;
    }

    /** The playback state (a, as the session's callback reads it). */
    public int a() {
        return player != null ? player.a() : state;
    }

    /** Stops playback: the player goes back to idle and keeps its items. */
    public void stop() {
        if (player != null) {
            player.stop();
        }
        playing = false;
        state = 1;
    }

    /** The custom layout (command buttons) shown for this player (f, as the session's callback sets it). */
    public List f;
}
