package j1;

/** Stand-in for media3's PlaybackParameters: a = speed, b = pitch. */
public final class x0_2 {
    public final float a;
    public final float b;

    public x0_2(float speed) {
        this(speed, 1f);
    }

    /**
     * Media3 also stores a time factor scaled by speed, which this class lacks.
     */
    public x0_2(float speed, float pitch) {
        if (!(speed > 0) || !(pitch > 0)) {
            throw new IllegalArgumentException("speed and pitch must be positive");
        }
        this.a = speed;
        this.b = pitch;
    }
}
