package com.google.android.gms.internal.cast;

import java.util.ArrayList;

/** Stand-in for the Cast SDK's renamed route-session state: the sessions it saw (a), its tag or name (k) and the changes it noted (b). */
public class m7_2 {
    public final ArrayList<Object> sessions = new ArrayList<>();
    public final ArrayList<Integer> changes = new ArrayList<>();
    public String k;

    public void a(Object session) {
        sessions.add(session);
    }

    public void b(int change) {
        changes.add(change);
    }
}
