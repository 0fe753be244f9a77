package com.google.android.gms.internal.cast;

/** Stand-in for the Cast UI's renamed seek-bar listener: told of the position shown (g) and when tracking stops (f). */
public interface f0_2 {
    void g(long positionMs);

    void f(boolean stoppedTracking);
}
