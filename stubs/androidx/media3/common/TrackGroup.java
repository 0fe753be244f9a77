package androidx.media3.common;

import j1.k_2;
/** Stand-in for media3's TrackGroup: a = number of formats, b = id, c = track type (k_2), d = the formats. */
public final class TrackGroup {
    public final int a;
    public final String b;
    public final int c;
    public final Format[] d;

    public TrackGroup(String id, int type, Format... formats) {
        // An empty format list is accepted here; media3 throws IllegalArgumentException.
        this.a = formats.length;
        this.b = id;
        this.c = type;
        this.d = formats;
    }
}
