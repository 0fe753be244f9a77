package app.playback2;

/**
 * Stand-in for media3-session's remote volume actions, run on the session's handler: kind 0
 * adjusts the player's device volume by an AudioManager direction, kind 1 sets it.
 */
public final class PlaybackAction implements Runnable {
    public final PlaybackController controller;
    public final int value;
    public final int flags;
    public final int kind;

    public PlaybackAction(PlaybackController controller, int value, int flags, int kind) {
        this.controller = controller;
        this.value = value;
        this.flags = flags;
        this.kind = kind;
    }

    /**
     * Flags are ignored here, unlike media3's volume provider, and any kind other than 1 adjusts
     * the volume.
     */
    @Override
    public void run() {
        if (kind == 1) {
            controller.playback.setDeviceVolume(value);
        } else {
            controller.playback.adjustDeviceVolume(value);
        }
    }
}
