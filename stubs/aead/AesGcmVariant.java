package aead;

/** Stand-in for Tink's renamed AesGcmParameters.Variant; holds Tink's own variant. */
public final class AesGcmVariant {
    public static final AesGcmVariant TINK = new AesGcmVariant(com.google.crypto.tink.aead.AesGcmParameters.Variant.TINK);
    public static final AesGcmVariant CRUNCHY = new AesGcmVariant(com.google.crypto.tink.aead.AesGcmParameters.Variant.CRUNCHY);
    public static final AesGcmVariant NO_PREFIX = new AesGcmVariant(com.google.crypto.tink.aead.AesGcmParameters.Variant.NO_PREFIX);

    public final com.google.crypto.tink.aead.AesGcmParameters.Variant variant;

    private AesGcmVariant(com.google.crypto.tink.aead.AesGcmParameters.Variant variant) {
        this.variant = variant;
    }
}
