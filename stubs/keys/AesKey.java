package keys;

import java.security.InvalidKeyException;

/** Stand-in for Tink's renamed ChaCha20 cipher base: keeps a key of keySize bytes; subclasses give the nonce size. */
public abstract class AesKey {
    public final byte[] key;

    public AesKey(int keySize, byte[] key) throws InvalidKeyException {
        if (key.length != keySize) {
            throw new InvalidKeyException("key must be " + keySize + " bytes");
        }
        this.key = key.clone();
    }

    public abstract int getNonceSize();
}
