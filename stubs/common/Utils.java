package common;

import java.util.Objects;

/** Stand-in for media3's Util.areEqual: equality that allows nulls. */
public final class Utils {
    private Utils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
