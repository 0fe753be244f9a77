package webview;

/** Stand-in for webview_flutter's platform web view: torn down when Dart disposes of it. */
public interface DisposableView {
    void destroy();
}
