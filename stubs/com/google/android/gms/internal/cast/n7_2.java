package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's renamed analytics action: the request it carries. */
public class n7_2 {
    public final Object request;

    public n7_2(Object request) {
        this.request = request;
    }
}
