/*
 * Constant holder; its private constructor prevents instances.
 */
package app.multi;

/** Log tag of the analytics sessions. */
public final class SpecLog {

    public static final String TAG = "VdoAnalytics";

    private SpecLog() {
    }
}
