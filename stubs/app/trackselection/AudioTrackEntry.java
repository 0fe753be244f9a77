package app.trackselection;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.Format;
/** Stand-in for media3's DefaultTrackSelector.AudioTrackInfo: one track of a group, its format and support flags. */
public final class AudioTrackEntry {
    public final int rendererIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final Format format;
    public final SelectionParameters parameters;
    public final int support;

    public AudioTrackEntry(int rendererIndex, TrackGroup trackGroup, int trackIndex, SelectionParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.format = trackGroup.d[trackIndex];
        this.parameters = parameters;
        this.support = support;
    }
}
