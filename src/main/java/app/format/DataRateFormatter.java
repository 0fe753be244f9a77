package app.format;

import android.content.Context;

import app.localization.PreCacheManager;
import app.player.StorageStats;

/** Texts of the player's sheets: localized strings, and the size that a bitrate makes over a duration. */
public final class DataRateFormatter {
    private DataRateFormatter() {
    }

    /** The localized string under key, or else the packaged string resource. */
    public static String getLocalizedString(int resId, Context context, String key) {
        return PreCacheManager.getInstance(context).getString(key, context.getString(resId));
    }

    /** The size of bitrate bits per second over durationMs, e.g. 2,000,000 over 60,000 ms gives "14.0 MB". */
    public static String formatSize(long bitrate, long durationMs) {
        return StorageStats.formatSize(bitrate / 8 * durationMs / 1000);
    }
}
