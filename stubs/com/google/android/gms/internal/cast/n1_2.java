package com.google.android.gms.internal.cast;

import castinternal.CastLogger;

/** Stand-in for the Cast SDK's renamed analytics session: app id (b), receiver metrics id (c), session id (d), event sequence (e), receiver session id (f), device capabilities (g), model (h), output switcher (i), start type (j). */
public class n1_2 {
    public static final CastLogger k = new CastLogger("ApplicationAnalyticsSession");
    public static long l;
    public final c_2 a;
    public String b;
    public String c;
    public long d;
    public int e;
    public String f;
    public int g;
    public String h;
    public boolean i;
    public int j;

    public n1_2(c_2 client) {
        this.a = client;
        this.d = l;
    }
}
