package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's renamed analytics client: e is the cast state it last saw. */
public class c_2 {
    public int e;
}
