package media;

/** Stand-in for the Cast SDK's call that sets the device volume: the receiver takes the level and tells the session's listeners. */
public final class VideoPlayer implements Runnable {
    public final RemoteMediaClient client;
    public final double level;

    public VideoPlayer(RemoteMediaClient client, double level) {
        this.client = client;
        this.level = level;
    }

    @Override
    public void run() {
        // The stub clamps the level and sets it locally at once, whereas the Cast SDK sends the
        // volume to the device.
        client.volume = Math.max(0.0, Math.min(1.0, level));
        for (Action listener : client.session.listeners) {
            listener.run();
        }
    }
}
