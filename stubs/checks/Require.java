package checks;

/** Stand-in for Play services' Preconditions.checkNotNull. */
public final class Require {
    private Require() {
    }

    public static <T> T notNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
