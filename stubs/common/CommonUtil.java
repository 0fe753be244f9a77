package common;

import java.util.Objects;

/** Stand-in for media3's Util helpers that the session classes call. */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The bundle key for a field index: the index in base 36. */
    public static String keyFor(int index) {
        return Integer.toString(index, Character.MAX_RADIX);
    }
}
