package app.subtitle;

/** Stand-in for media3's encoded cue sample: its time and its bytes. */
public final class CueSample {
    public final long timeUs;
    public final byte[] data;

    public CueSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
