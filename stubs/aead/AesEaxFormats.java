package aead;

import serialization.KeyFormat;

/** Stand-in for Tink's renamed AES-EAX proto serialization holder. */
public final class AesEaxFormats {
    public static final KeyFormat format = new KeyFormat();

    private AesEaxFormats() {
    }
}
