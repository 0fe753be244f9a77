package com.google.android.gms.internal.cast;

import android.content.Context;

import castframework.CastContext;
import castframework.CastOptions;

import n6.CastSessionContext;

import z3.RouterFactory;

/** Stand-in for the Cast SDK's renamed context set-up: makes the Cast context for the options. */
public final class q_2 {
    public final CastContext castContext;

    public q_2(Context context, RouterFactory router, CastOptions options, CastSessionContext sessionContext) {
        this.castContext = new CastContext(context, options);
    }
}
