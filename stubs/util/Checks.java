package util;

import checks.Preconditions;

/** Stand-in for Play services' Preconditions under the name MediaAdapter uses; checks.Preconditions does the work. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void checkMainThread() {
        Preconditions.checkMainThread();
    }
}
