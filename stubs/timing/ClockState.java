package timing;

/** Stand-in for the media engine's renamed SntpClient state: the synced time, guarded by LOCK. */
public final class ClockState {
    public static final Object LOCK = new Object();
    public static boolean hasTime;
    public static long timeMs;

    private ClockState() {
    }
}
