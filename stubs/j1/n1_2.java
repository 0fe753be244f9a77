package j1;

/** Stand-in for media3's TrackGroup: a = number of formats, b = id, c = track type (k_2), d = the formats. */
public final class n1_2 {
    public final int a;
    public final String b;
    public final int c;
    public final v_2[] d;

    public n1_2(String id, int type, v_2... formats) {
        this.a = formats.length;
        this.b = id;
        this.c = type;
        this.d = formats;
    }
}
