/*
 * Implements TaskListener with every callback empty, so added, completed, updated, failed and
 * deleted events for offline licenses are received and ignored. The constructor only looks up the
 * ListenerRegistry instance for the given context and keeps it in analytics.
 */
package app.tracking;

import android.content.Context;

import app.download.ListenerRegistry;
import app.download.OfflineLicense;
import app.download.TaskListener;

public final class AnalyticsTracker implements TaskListener {

    public static AnalyticsTracker instance;

    public final ListenerRegistry analytics;

    /* Constructor */
    public AnalyticsTracker(Context context) {
        analytics = ListenerRegistry.getInstance(context);
    }

    @Override
    public void onAdded(String key, OfflineLicense license) {
    }

    @Override
    public void onCompleted(String key, OfflineLicense license) {
    }

    @Override
    public void onDeleted(String key) {
    }

    @Override
    public void onFailed(String key, OfflineLicense license) {
    }

    @Override
    public void onUpdated(String key, OfflineLicense license) {
    }
}
