package crypto;

/** Stand-in for Tink's renamed TinkFipsUtil policy: the one in force. */
public final class ProviderPolicy {
    public static final ProviderPolicy current = new ProviderPolicy();

    private ProviderPolicy() {
    }
}
