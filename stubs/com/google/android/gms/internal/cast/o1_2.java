package com.google.android.gms.internal.cast;

/** Stand-in for the Cast SDK's renamed analytics event factory: events about an analytics session. */
public class o1_2 extends m1_2.EventFactory {
    /** A builder of an event about the session. */
    public c2_2 c(n1_2 session) {
        return new c2_2(new d2_2(session, 0));
    }

    /** An event about the session that carries a reason code. */
    public d2_2 a(n1_2 session, int reason) {
        d2_2 event = new d2_2(session, 0);
        event.reason = reason;
        return event;
    }
}
