package aead;

import serialization.KeyFormat;

/** Stand-in for Tink's renamed AES-GCM proto serialization holder. */
public final class AesGcmFormats {
    public static final KeyFormat format = new KeyFormat();

    private AesGcmFormats() {
    }
}
