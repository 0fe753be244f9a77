package webview;

/** Stand-in for webview_flutter's callback host APIs (custom-view and geolocation callbacks): the registry they look ids up in. */
public final class CallbackHost {
    public final ObjectRegistry registry;

    public CallbackHost(ObjectRegistry registry) {
        this.registry = registry;
    }
}
