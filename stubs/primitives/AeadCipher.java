package primitives;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's renamed Aead primitive. */
public interface AeadCipher {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
