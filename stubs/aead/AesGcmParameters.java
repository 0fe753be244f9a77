package aead;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's renamed AesGcmParameters; holds Tink's own parameters. */
public final class AesGcmParameters {
    public final com.google.crypto.tink.aead.AesGcmParameters parameters;

    public AesGcmParameters(com.google.crypto.tink.aead.AesGcmParameters parameters) {
        this.parameters = parameters;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Stand-in for Tink's renamed AesGcmParameters.Builder; build hands on to Tink's own builder, which checks the sizes. */
    public static final class Builder {
        public int keySize;
        public int ivSize;
        public int tagSize;
        public AesGcmVariant variant;

        private Builder() {
        }

        public AesGcmParameters build() throws GeneralSecurityException {
            // A variant left unset fails here, unlike Tink's builder, which falls back to
            // NO_PREFIX.
            return new AesGcmParameters(com.google.crypto.tink.aead.AesGcmParameters.builder().setKeySizeBytes(keySize)
                    .setIvSizeBytes(ivSize).setTagSizeBytes(tagSize).setVariant(variant.variant).build());
        }
    }
}
