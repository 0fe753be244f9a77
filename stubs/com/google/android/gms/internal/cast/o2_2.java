package com.google.android.gms.internal.cast;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the Cast SDK's renamed feature-use counter: the UI features used in this process. */
public final class o2_2 {
    public static final Set<p1_2> used = EnumSet.noneOf(p1_2.class);

    private o2_2() {
    }

    public static synchronized void a(p1_2 feature) {
        used.add(feature);
    }

    /** The shared tracker of feature-use reports, made once from the analytics preferences. */
    public static o2_2 k;
    public static final String j = "1.0";
    public android.content.SharedPreferences b;
    public b1_2 bridge;
    public String c;
    public final java.util.HashSet<p1_2> f = new java.util.HashSet<>();
    public final java.util.HashSet<p1_2> g = new java.util.HashSet<>();
    public long h;
    public final android.os.Handler e = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Stores the time each detected feature was seen, and the report time. */
    public final Runnable d = this::report;

    private void report() {
        long now = System.currentTimeMillis();
        android.content.SharedPreferences.Editor editor = b.edit();
        for (p1_2 feature : f) {
            editor.putLong("feature_usage_timestamp_detected_feature_" + feature.name(), now);
        }
        for (p1_2 feature : g) {
            editor.putLong("feature_usage_timestamp_reported_feature_" + feature.name(), now);
        }
        h = now;
        editor.putLong("feature_usage_last_report_time", now).apply();
    }

    public o2_2(android.content.SharedPreferences preferences, b1_2 bridge, String packageName) {
        this.b = preferences;
        this.bridge = bridge;
        this.c = packageName;
    }

    /** The feature of a stored name, or null when there is none. */
    public static p1_2 b(String name) {
        try {
            return p1_2.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Removes stored keys. */
    public void c(Set<String> keys) {
        android.content.SharedPreferences.Editor editor = b.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
