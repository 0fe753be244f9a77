package media;

/** Stand-in for media3's Player.Listener (the device volume call). */
public interface PlayerEventsListener {
    void onVolumeChanged(int volume, boolean muted);
}
