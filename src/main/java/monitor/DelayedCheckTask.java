/*
 * Runnable that checks the global adb_enabled setting and tells its target player when USB
 * debugging is on.
 */
package monitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import player.VideoPlayer;

/**
 * Checks USB debugging again a while after playback started; when it was turned on meanwhile, the
 * target player reports it and stops. A cleared target makes the check do nothing.
 */
public final class DelayedCheckTask implements Runnable {

    public final Context context;
    /**
     * A main-looper handler to which this task can be posted with a delay.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public VideoPlayer target;

    public DelayedCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // target is read once into a local, so clearing the field concurrently cannot turn it null
        // between the check and the call.
        VideoPlayer player = target;
        // A missing setting defaults to 0, meaning off; any nonzero value counts as enabled.
        if (player != null && Settings.Global.getInt(context.getContentResolver(), "adb_enabled", 0) != 0) {
            player.reportAdbDetected();
        }
    }
}
