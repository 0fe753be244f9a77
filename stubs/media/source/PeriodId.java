package media.source;

/** Stand-in for media3's MediaSource.MediaPeriodId: names one period of a source. */
public final class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
