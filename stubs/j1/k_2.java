package j1;

import java.util.UUID;

/** Stand-in for media3's C constants: d = the Widevine scheme, the unset time and the track types. */
public final class k_2 {
    public static final UUID d = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    private k_2() {
    }

    /** The nil UUID. */
    public static final UUID a = new UUID(0L, 0L);
}
