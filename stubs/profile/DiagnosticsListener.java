package profile;

/** Stand-in for profileinstaller's DiagnosticsCallback. */
public interface DiagnosticsListener {
    void onResultReceived(int code, Object data);

    void onDiagnosticProfileCompressed();
}
