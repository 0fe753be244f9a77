/*
 * An AES key whose nonce size depends on ivSize: 0 gives 12 and any other value gives 24, while
 * key and keySize go to AesKey.
 */
package crypto;

import keys.AesKey;

import java.security.InvalidKeyException;

public final class AesKeyWithIvSize extends AesKey {
    public final int ivSize;

    public AesKeyWithIvSize(final byte[] key, final int keySize, final int ivSize) throws InvalidKeyException {
        super(keySize, key);
        this.ivSize = ivSize;
    }

    @Override
    public final int getNonceSize() {
        switch (this.ivSize) {
            default: {
                return 24;
            }
            case 0: {
                return 12;
            }
        }
    }
}
