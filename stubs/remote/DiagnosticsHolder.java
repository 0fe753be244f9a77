package remote;

import android.util.Log;

import profile.DiagnosticsListener;

/** Stand-in for profileinstaller's logging diagnostics: results go to logcat. */
public final class DiagnosticsHolder {
    public static final DiagnosticsListener listener = new DiagnosticsListener() {
        @Override
        public void onResultReceived(int code, Object data) {
            // All results log at debug here; profileinstaller logs its failure codes as errors.
            Log.d("ProfileInstaller", "result " + code + (data == null ? "" : ": " + data));
        }

        @Override
        public void onDiagnosticProfileCompressed() {
            Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
        }
    };

    private DiagnosticsHolder() {
    }
}
