package connection;

import feature.Feature;

/**
 * Stand-in for Play services' builder of a call to a connected client: the call to run (executor)
 * and its method key. The built call is the builder itself.
 */
public final class RequestBuilder {
    public Object executor;
    public int featureId;

    public RequestBuilder build() {
        return this;
    }

    public Feature[] features;
    public boolean autoResolve = true;
}
