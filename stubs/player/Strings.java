package player;

/** Stand-in for the compiler's outlined string concatenation. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
