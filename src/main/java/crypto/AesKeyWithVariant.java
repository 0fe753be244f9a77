/*
 * Pairs a key, handed to AesKeyBase, with an integer keyVariant that this class only stores.
 */
package crypto;

import java.security.GeneralSecurityException;

public final class AesKeyWithVariant extends AesKeyBase
{
    public final int keyVariant;

    public AesKeyWithVariant(final int keyVariant, final byte[] key) throws GeneralSecurityException {
        super(key);
        this.keyVariant = keyVariant;
    }
}
