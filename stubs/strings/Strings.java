package strings;

/** Stand-in for the compiler's outlined string concatenation. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
