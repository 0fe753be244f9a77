package media.source;

/** Stand-in for media3's MediaSourceEventListener (no load events are sent here). */
public interface EventListener {

    default void onMediaEvent(int windowIndex, PeriodId periodId, SourceItem data) {
    }
}
