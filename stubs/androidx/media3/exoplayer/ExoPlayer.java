package androidx.media3.exoplayer;

import app.drm.SessionProvider;
import j1.d1_2;

/** Stand-in for media3's ExoPlayer interface; s1.r0_2 is the player. */
public interface ExoPlayer extends d1_2 {
    /** Plays one track of the current tracks (group and track index) in place of the others of its type. */
    void selectTrack(int groupIndex, int trackIndex);

    /** Goes back to the default selection for one track type. */
    void clearTrackSelection(int trackType);

    /** The DRM session managers for protected items (none: protected content fails). */
    void setDrmSessionManagerProvider(SessionProvider provider);
}
