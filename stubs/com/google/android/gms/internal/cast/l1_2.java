package com.google.android.gms.internal.cast;

import castsession.TransferListener;

/** Stand-in for the Cast SDK's renamed transfer callback: a is its kind, b its target (an m1_2 for kind 0). */
public final class l1_2 implements TransferListener {
    public final int a;
    public final Object b;

    public l1_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }
}
