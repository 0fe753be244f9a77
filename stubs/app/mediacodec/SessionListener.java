package app.mediacodec;

import j1.n1_2;

import n8.t0_2;

/** Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory: the candidate tracks of one group. */
public interface SessionListener {
    t0_2 createTracks(int rendererIndex, n1_2 trackGroup, int[] supports);
}
