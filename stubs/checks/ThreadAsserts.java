package checks;

/** Stand-in for Play services' Preconditions as the player fragment calls them: main thread, non-null argument. */
public final class ThreadAsserts {
    private ThreadAsserts() {
    }

    public static void check() {
        xc.ThreadUtils.checkMainThread();
    }

    public static <T> T register(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
