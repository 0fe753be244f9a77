package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import castsession.DeviceSession;

import castinternal.CastLogger;

/** Stand-in for the Cast SDK's renamed session analytics: c builds events about session g, a logs them, i marks a pending transfer. */
public final class m1_2 {
    public static final CastLogger j = new CastLogger("AnalyticsSessionTransfer");
    public final EventLog a = new EventLog();
    public final o1_2 c = new o1_2();
    public n1_2 g;
    public boolean i;

    /** Logs the session that a transfer event will be about. */
    public void c() {
        j.debug("transfer of session %s, pending = %b", g, i);
    }

    /** Builds the event for a session. */
    public static class EventFactory {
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

    public c_2 b;
    public SharedPreferences f;
    public DeviceSession h;
    public final Handler e = new Handler(Looper.getMainLooper());
    public final Runnable d = () -> b(this);

    /** Whether g is the analytics session of this receiver session. */
    public boolean g(String sessionId) {
        return g != null && sessionId != null && sessionId.equals(g.f);
    }

    /** Starts a new analytics session for the current device session. */
    public void d() {
        n1_2.l += 1L;
        g = new n1_2(b);
        g.i = h != null && h.options.outputSwitcherEnabled;
    }

    /** Stores the session again every five minutes while it lasts. */
    public void e() {
        e.removeCallbacks(d);
        e.postDelayed(d, 300000L);
    }

    /** Logs the end of the session with its code (event 223), stores it and stops the periodic store. */
    public static void a(m1_2 analytics, int code) {
        analytics.c();
        if (analytics.g != null) {
            analytics.a.a(analytics.c.a(analytics.g, code), 223);
        }
        b(analytics);
        analytics.e.removeCallbacks(analytics.d);
    }

    /** Stores the session under the keys that a resumed session is restored from. */
    public static void b(m1_2 analytics) {
        n1_2 session = analytics.g;
        if (analytics.f == null || session == null) {
            return;
        }
        analytics.f.edit().putBoolean("is_output_switcher_enabled", session.i).putString("application_id", session.b)
                .putString("receiver_metrics_id", session.c).putLong("analytics_session_id", session.d)
                .putInt("event_sequence_number", session.e).putString("receiver_session_id", session.f)
                .putInt("device_capabilities", session.g).putString("device_model_name", session.h)
                .putInt("analytics_session_start_type", session.j).apply();
    }
}
