package model;

import java.security.GeneralSecurityException;

import aead.AesGcmParameters;
import aead.AesGcmVariant;

/** Stand-in for Tink's renamed AesGcmParameters.Builder; build hands on to Tink's own builder, which checks the sizes. */
public final class EventChannel {
    public int keySize;
    public int ivSize;
    public int tagSize;
    public AesGcmVariant variant;

    public EventChannel(Object unused) {
    }

    public AesGcmParameters build() throws GeneralSecurityException {
        return new AesGcmParameters(com.google.crypto.tink.aead.AesGcmParameters.builder().setKeySizeBytes(keySize)
                .setIvSizeBytes(ivSize).setTagSizeBytes(tagSize).setVariant(variant.variant).build());
    }
}
