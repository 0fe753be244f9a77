package y6;

import android.view.View;

/** Stand-in for renamed helpers (view-binding lookup, null check with message, saturated int cast). */
public final class a_2 {
    private a_2() {
    }

    public static View A(View root, int id) {
        return root.findViewById(id);
    }

    public static Object n(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static int Y(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }
}
