package app.trackselection;

import com.google.common.collect.Ordering;

/** Stand-in for media3's DefaultTrackSelector: candidate formats are ordered by bitrate. */
public final class TrackSelectorImpl {
    public static final Ordering<AudioTrackEntry> FORMAT_ORDER = Ordering.<Integer>natural().onResultOf((AudioTrackEntry entry) -> entry.format.i);

    private TrackSelectorImpl() {
    }
}
