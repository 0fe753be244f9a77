package aead;

/** Stand-in for Tink's renamed AesEaxParameters; holds Tink's own parameters. */
public final class AesEaxParameters {
    public final com.google.crypto.tink.aead.AesEaxParameters parameters;

    public AesEaxParameters(com.google.crypto.tink.aead.AesEaxParameters parameters) {
        this.parameters = parameters;
    }
}
