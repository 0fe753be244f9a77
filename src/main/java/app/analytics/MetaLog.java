/*
 * One process-wide list of JSON entries, reached through a static instance that stays null until
 * something assigns it.
 */
package app.analytics;

import java.util.ArrayList;

import org.json.JSONObject;

/** The meta requests of this process (URL, status, network stack), kept for diagnostics. */
public final class MetaLog {
    public static MetaLog instance;

    public final ArrayList<JSONObject> entries = new ArrayList<>();
}
