package host;

/** Stand-in for a webview_flutter host API that Dart calls with one instance id. */
public interface HostCallHandler {
    void handle(Long instanceId);
}
