package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's renamed session-start details: the start type and whether the session was resumed. */
public class y1_2 {
    public int startType;
    public boolean resumed;

    /** A builder seeded with a copy of the details. */
    public static t5_2 m(y1_2 prototype) {
        y1_2 copy = new y1_2();
        if (prototype != null) {
            copy.startType = prototype.startType;
            copy.resumed = prototype.resumed;
        }
        return new t5_2(copy);
    }

    public static void s(y1_2 info, int startType) {
        info.startType = startType;
    }

    public static void q(y1_2 info, boolean resumed) {
        info.resumed = resumed;
    }
}
