package aead;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's renamed AesEaxParameters; holds Tink's own parameters. */
public final class AesEaxParameters {
    public final com.google.crypto.tink.aead.AesEaxParameters parameters;

    public AesEaxParameters(com.google.crypto.tink.aead.AesEaxParameters parameters) {
        this.parameters = parameters;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Stand-in for Tink's renamed AesEaxParameters.Builder; build hands on to Tink's own builder, which checks the sizes. */
    public static final class Builder {
        public int keySize;
        public int ivSize;
        public int tagSize;
        public KeyVariant variant;

        private Builder() {
        }

        public AesEaxParameters build() throws GeneralSecurityException {
            // A variant left unset fails here, unlike Tink's builder, which falls back to
            // NO_PREFIX.
            return new AesEaxParameters(com.google.crypto.tink.aead.AesEaxParameters.builder().setKeySizeBytes(keySize)
                    .setIvSizeBytes(ivSize).setTagSizeBytes(tagSize).setVariant(variant.variant).build());
        }
    }
}
