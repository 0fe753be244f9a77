package androidx.media3.exoplayer;

import j1.d1_2;

/** Stand-in for media3's ExoPlayer interface; s1.r0_2 is the player. */
public interface ExoPlayer extends d1_2 {
}
