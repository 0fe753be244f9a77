package app.playback2;

/** Stand-in for media3-session's result waiting to be delivered to a controller. */
public final class ResultHolder {
    public final Object result;

    public ResultHolder(Object result) {
        this.result = result;
    }
}
