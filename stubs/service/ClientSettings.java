package service;

/** Stand-in for Play services' TelemetryLoggingOptions: the API name sent with the service request, if any. */
public final class ClientSettings {
    public static final ClientSettings NONE = new ClientSettings(null);

    public final String api;

    public ClientSettings(String api) {
        this.api = api;
    }
}
