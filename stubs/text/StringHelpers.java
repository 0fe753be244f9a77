package text;

/** Stand-in for renamed Kotlin string helpers; each member hands on to the real kotlin-stdlib. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
