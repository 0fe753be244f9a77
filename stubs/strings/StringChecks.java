package strings;

/** Stand-in for Kotlin's String.endsWith(suffix, ignoreCase). */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean hasSuffix(String text, String suffix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
