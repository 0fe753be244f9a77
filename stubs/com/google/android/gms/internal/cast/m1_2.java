package com.google.android.gms.internal.cast;

import java.util.ArrayList;

import castinternal.CastLogger;

/** Stand-in for the Cast SDK's renamed session analytics: c builds events about session g, a logs them, i marks a pending transfer. */
public final class m1_2 {
    public static final CastLogger j = new CastLogger("AnalyticsSessionTransfer");
    public final EventLog a = new EventLog();
    public final EventFactory c = new EventFactory();
    public Object g;
    public boolean i;

    /** Logs the session that a transfer event will be about. */
    public void c() {
        j.debug("transfer of session %s, pending = %b", g, i);
    }

    /** Builds the event for a session. */
    public static final class EventFactory {
        public d2_2 b(Object session, int transferType) {
            return new d2_2(session, transferType);
        }
    }

    /** Keeps the events logged, each with its code. */
    public static final class EventLog {
        public final ArrayList<d2_2> events = new ArrayList<>();

        public void a(d2_2 event, int code) {
            event.code = code;
            events.add(event);
        }
    }
}
