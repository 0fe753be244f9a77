package g9;

/**
 * Stand-in for the renamed Kotlin runtime checks (also called g9.t_2, common.Intrinsics and
 * support.NullChecks in the sources); each member hands on to the real kotlin.jvm.internal.Intrinsics.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean f(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void m(Object value) {
        checkNotNull(value);
    }

    public static void o(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void p(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void k0(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    /** Whether the runtime is Android, as the JVM's vendor says (isAndroid of the sources' common.Intrinsics). */
    public static boolean isAndroid() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }
}
