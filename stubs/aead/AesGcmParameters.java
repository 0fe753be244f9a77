package aead;

/** Stand-in for Tink's renamed AesGcmParameters; holds Tink's own parameters. */
public final class AesGcmParameters {
    public final com.google.crypto.tink.aead.AesGcmParameters parameters;

    public AesGcmParameters(com.google.crypto.tink.aead.AesGcmParameters parameters) {
        this.parameters = parameters;
    }
}
