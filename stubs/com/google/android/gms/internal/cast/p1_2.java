package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's renamed list of UI features whose use is counted. */
public enum p1_2 {
    SEEK_CONTROLLER,
    CAST_DEFAULT_MEDIA_ROUTER_DIALOG,
    CAST_CONTEXT
}
