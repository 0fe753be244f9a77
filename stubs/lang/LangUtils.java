package lang;

import common.TaskKey;

/** Stand-in for WorkManager's WorkSpec helpers: a spec's key is its id at generation 0. */
public final class LangUtils {
    private LangUtils() {
    }

    public static TaskKey keyOf(String specId) {
        // The generation is always 0 here, whereas WorkManager takes the spec's own generation.
        return new TaskKey(specId, 0);
    }
}
