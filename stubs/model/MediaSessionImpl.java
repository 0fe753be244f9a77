package model;

import java.security.GeneralSecurityException;

import aead.AesEaxParameters;
import aead.KeyVariant;

/** Stand-in for Tink's renamed AesEaxParameters.Builder; build hands on to Tink's own builder, which checks the sizes. */
public final class MediaSessionImpl {
    public int keySize;
    public int ivSize;
    public int tagSize;
    public KeyVariant variant;

    public MediaSessionImpl(int unused) {
    }

    public AesEaxParameters build() throws GeneralSecurityException {
        return new AesEaxParameters(com.google.crypto.tink.aead.AesEaxParameters.builder().setKeySizeBytes(keySize)
                .setIvSizeBytes(ivSize).setTagSizeBytes(tagSize).setVariant(variant.variant).build());
    }
}
