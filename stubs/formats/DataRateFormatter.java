package formats;

import android.os.Bundle;

/** Stand-in for a renamed Cast helper: a boolean flag read from the fetched flags bundle. */
public final class DataRateFormatter {
    private DataRateFormatter() {
    }

    public static boolean readFlag(String key, Bundle flags) {
        return flags != null && flags.getBoolean(key, false);
    }
}
