package app.mediacodec;

import androidx.media3.common.TrackGroup;
import n8.t0_2;

/** Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory: the candidate tracks of one group. */
public interface SessionListener {
    t0_2 createTracks(int rendererIndex, TrackGroup trackGroup, int[] supports);
}
