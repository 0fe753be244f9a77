package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's renamed analytics event: the session it is about, the transfer type and its event code. */
public final class d2_2 {
    public final Object session;
    public final int transferType;
    public int code;

    public d2_2(Object session, int transferType) {
        this.session = session;
        this.transferType = transferType;
    }
    public y1_2 info;
    public int reason;

    public static void q(d2_2 event, y1_2 info) {
        event.info = info;
    }
}
