package com.google.android.gms.cast;

/** Stand-in for the Cast SDK's CastDevice: a receiver device and its name (x, as the sources read it). */
public final class CastDevice {
    public final String x;

    public CastDevice(String name) {
        this.x = name;
    }
}
