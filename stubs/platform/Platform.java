package platform;

import feature.Feature;

/** Stand-in for Play services' table of platform features: client telemetry. */
public final class Platform {
    public static final Feature TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1);
    public static final Feature[] TELEMETRY_FEATURES = {TELEMETRY_FEATURE};

    private Platform() {
    }
}
