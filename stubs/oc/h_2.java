package oc;

import kotlin.text.StringsKt;

/** Stand-in for the renamed Kotlin strings helpers; t0 hands on to kotlin's CharSequence.contains. */
public final class h_2 {
    private h_2() {
    }

    public static boolean t0(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
