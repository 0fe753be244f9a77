package aead;

/** Stand-in for Tink's renamed AesEaxParameters.Variant; holds Tink's own variant. */
public final class KeyVariant {
    public static final KeyVariant TINK = new KeyVariant(com.google.crypto.tink.aead.AesEaxParameters.Variant.TINK);
    public static final KeyVariant CRUNCHY = new KeyVariant(com.google.crypto.tink.aead.AesEaxParameters.Variant.CRUNCHY);
    public static final KeyVariant NO_PREFIX = new KeyVariant(com.google.crypto.tink.aead.AesEaxParameters.Variant.NO_PREFIX);

    public final com.google.crypto.tink.aead.AesEaxParameters.Variant variant;

    private KeyVariant(com.google.crypto.tink.aead.AesEaxParameters.Variant variant) {
        this.variant = variant;
    }
}
