package app.webview;

/** Stand-in for webview_flutter's generated codes holder, read before a prompt is answered. */
public final class StatusCode {
    public static final int CODE = 0;

    private StatusCode() {
    }
}
