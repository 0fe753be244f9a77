package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's renamed analytics event builder (built in place): e/f read and set the start details. */
public class c2_2 {
    public final d2_2 v;

    public c2_2(d2_2 v) {
        this.v = v;
    }

    public void d() {
    }

    public y1_2 e() {
        return v.info;
    }

    public void f(y1_2 info) {
        d2_2.q(v, info);
    }

    public d2_2 a() {
        return v;
    }
}
