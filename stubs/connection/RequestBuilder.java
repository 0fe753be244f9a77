package connection;

import feature.Feature;

/** Stand-in for Play services' builder of a call to a connected client (executor) with its method key; the built call is the builder. */
public final class RequestBuilder {
    public Object executor;
    public int featureId;

    public RequestBuilder build() {
        return this;
    }

    public Feature[] features;
    public boolean autoResolve = true;

    /** The call a Cast client runs, whether missing features are resolved, and the method key (as the Cast analytics names them). */
    public Object call;
    public boolean autoResolveMissingFeatures = true;
    public int methodKey;
}
