package webview;

/** Stand-in for webview_flutter's plug-in state that its instance-manager host API clears: the shared registry. */
public final class RequestParams {
    public final ObjectRegistry registry;

    public RequestParams(ObjectRegistry registry) {
        this.registry = registry;
    }
}
