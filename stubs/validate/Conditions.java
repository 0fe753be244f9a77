package validate;

/** Stand-in for the media engine's renamed ParserException check: malformed input is refused. */
public final class Conditions {
    private Conditions() {
    }

    public static void require(String message, boolean condition) {
        if (!condition) {
            // This stub throws IllegalStateException, while the media engine's ParserException is
            // a checked IOException.
            throw new IllegalStateException(message);
        }
    }
}
