/*
 * Checks two cipher helpers. AesGcmCipher must build a GCM spec with a 128-bit tag around the
 * given IV, and must accept a 32-byte key but reject a 17-byte one. AesKeyWithIvSize must report a
 * 12- or 24-byte nonce, depending on its third argument.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import javax.crypto.spec.GCMParameterSpec;

import org.junit.Test;

public class CiphersTest {
    @Test
    public void aesGcmSpecAndKeySize() throws GeneralSecurityException {
        byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        GCMParameterSpec spec = (GCMParameterSpec) AesGcmCipher.buildParameterSpec(iv);
        assertEquals(128, spec.getTLen());
        assertArrayEquals(iv, spec.getIV());
        assertEquals("AES", new AesGcmCipher(new byte[32]).keySpec.getAlgorithm());
        // 17 bytes is none of the AES key lengths (16, 24 or 32), so construction must fail with
        // InvalidAlgorithmParameterException.
        assertThrows(InvalidAlgorithmParameterException.class, () -> new AesGcmCipher(new byte[17]));
    }

    @Test
    public void chaChaNonceSizes() throws GeneralSecurityException {
        assertEquals(12, new AesKeyWithIvSize(new byte[32], 32, 0).getNonceSize());
        assertEquals(24, new AesKeyWithIvSize(new byte[32], 32, 1).getNonceSize());
    }
}
