package i4;

/** Stand-in for a renamed library string helper: w appends an int to a string. */
public final class b_2 {
    private b_2() {
    }

    public static String w(String prefix, int value) {
        return prefix + value;
    }
}
