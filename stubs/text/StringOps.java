package text;

/** Stand-in for a renamed Kotlin string helper; hands on to the real kotlin-stdlib. */
public final class StringOps {
    private StringOps() {
    }

    public static boolean contains(String text, String other) {
        return kotlin.text.StringsKt.contains(text, other, false);
    }
}
