package app.session;

/** Stand-in for media3-session's SessionPositionInfo: the period it is in, the position and when it was taken. */
public final class PositionSnapshot {
    public final Object periodUid;
    public final long positionMs;
    public final long eventTimeMs;

    public PositionSnapshot(Object periodUid, long positionMs, long eventTimeMs) {
        this.periodUid = periodUid;
        this.positionMs = positionMs;
        this.eventTimeMs = eventTimeMs;
    }
}
