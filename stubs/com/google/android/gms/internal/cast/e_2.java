package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's renamed SessionProvider: a provider of extra session kinds. */
public abstract class e_2 {
}
