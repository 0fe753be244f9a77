package oc;

/** Stand-in for Kotlin's renamed string equality check; hands on to kotlin-stdlib. */
public final class TextMatcher {
    private TextMatcher() {
    }

    public static boolean matches(String first, String second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
