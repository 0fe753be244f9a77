package com.google.android.gms.internal.cast;

import android.content.Context;

/** Stand-in for the Cast SDK's renamed analytics bridge: upload mode (h), transport (g) and bucket size (e). */
public class b1_2 {
    public static boolean j = true;
    public final Context context;
    public final Object apiClient;
    public final Object hostInfo;
    public final Object store;
    public final Object sink;
    public int h;
    public Object g;
    public long e;

    public b1_2(Context context, Object apiClient, Object hostInfo, Object store, Object sink) {
        this.context = context;
        this.apiClient = apiClient;
        this.hostInfo = hostInfo;
        this.store = store;
        this.sink = sink;
    }
}
