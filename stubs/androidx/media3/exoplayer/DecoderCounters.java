package androidx.media3.exoplayer;

import s1.s;

/** Stand-in for media3's DecoderCounters (nothing is decoded here). */
public final class DecoderCounters {
}
