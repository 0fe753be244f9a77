package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's renamed builder of session-start details (built in place). */
public class t5_2 {
    public final y1_2 v;

    public t5_2(y1_2 v) {
        this.v = v;
    }

    public void d() {
    }

    public y1_2 a() {
        return v;
    }
}
