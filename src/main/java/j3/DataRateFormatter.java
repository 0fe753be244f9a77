/*
 * Helpers for the SDK's uploads: detect whether Flutter hosts the SDK, and find a float in an
 * array.
 */
package j3;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers for the SDK's uploads. */
public final class DataRateFormatter {
    private DataRateFormatter() {
    }

    /** The toolkit that hosts the SDK: Flutter when its plug-in API is present; null for a native app. */
    public static JSONObject getToolkitInfo() throws JSONException {
        try {
            // Probing by class name needs no compile-time Flutter dependency; the class only
            // resolves when the host app bundles Flutter.
            Class.forName("io.flutter.embedding.engine.plugins.FlutterPlugin");
        } catch (ClassNotFoundException e) {
            return null;
        }
        return new JSONObject().put("name", "flutter");
    }

    /** The first index of value in values, or -1 (Kotlin's indexOf on a float array). */
    public static int indexOf(float[] values, float value) {
        for (int i = 0; i < values.length; i++) {
            // Plain == on floats means NaN is never found, while 0.0f and -0.0f match each other.
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
