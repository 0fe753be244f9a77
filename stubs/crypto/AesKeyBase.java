package crypto;

/** Stand-in for Tink's renamed ChaCha20-Poly1305 cipher base: keeps the key. */
public abstract class AesKeyBase {
    public final byte[] key;

    public AesKeyBase(byte[] key) {
        // Accepts a key of any length, unlike Tink's ChaCha20-Poly1305 base, which requires 32
        // bytes.
        this.key = key.clone();
    }
}
