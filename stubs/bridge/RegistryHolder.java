package bridge;

import webview.ObjectRegistry;

/** Stand-in for webview_flutter's web-view host API: the registry whose views Dart disposes of. */
public final class RegistryHolder {
    public final ObjectRegistry registry;

    public RegistryHolder(ObjectRegistry registry) {
        this.registry = registry;
    }
}
