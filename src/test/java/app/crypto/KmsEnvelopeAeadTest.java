package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.Registry;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.proto.AesGcmKeyFormat;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.subtle.AesGcmJce;

import envelope.WrappingAead;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.junit.BeforeClass;
import org.junit.Test;

import primitives.KeyRegistry;

import proto.KeySpec;

public class KmsEnvelopeAeadTest {
    private static final String GCM = "type.googleapis.com/google.crypto.tink.AesGcmKey";
    private static final String EAX = "type.googleapis.com/google.crypto.tink.AesEaxKey";
    /**
     * A serialized AES-GCM key format asking for 16-byte keys; both tests that build a usable
     * envelope pass it.
     */
    private static final byte[] GCM_FORMAT = AesGcmKeyFormat.newBuilder().setKeySize(16).build().toByteArray();

    @BeforeClass
    public static void registerManagers() throws GeneralSecurityException {
        // AeadConfig must register first so the untyped managers for both type URLs can be
        // fetched.
        AeadConfig.register();
        // GCM is registered with the flag true and EAX with false; newKeyRefusedOrUnparsable
        // relies on EAX then refusing new keys.
        KeyRegistry.registerKeyManager(Registry.getUntypedKeyManager(GCM), true);
        KeyRegistry.registerKeyManager(Registry.getUntypedKeyManager(EAX), false);
    }

    /**
     * Each call builds its own local AES-GCM as the remote, so ciphertexts only decrypt through
     * the same envelope object.
     */
    private static KmsEnvelopeAead envelope(String typeUrl, byte[] format) throws GeneralSecurityException {
        AesGcmJce remote = new AesGcmJce(new byte[16]);
        return new KmsEnvelopeAead(new KeySpec(typeUrl, new j_2(format)), new WrappingAead() {
            @Override
            public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                return remote.encrypt(plaintext, associatedData);
            }

            @Override
            public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                return remote.decrypt(ciphertext, associatedData);
            }
        });
    }

    @Test
    public void roundTripKeepsLayout() throws GeneralSecurityException {
        KmsEnvelopeAead aead = envelope(GCM, GCM_FORMAT);
        byte[] plaintext = "hello".getBytes(StandardCharsets.UTF_8);
        byte[] ciphertext = aead.encrypt(plaintext, new byte[] {7});
        // length header, wrapped key, then the payload: 12-byte nonce, plaintext, 16-byte tag
        int wrapped = ByteBuffer.wrap(ciphertext).getInt();
        // With "hello" (5 bytes), the payload after the 4-byte header and the wrapped key is 12 +
        // 5 + 16 = 33 bytes.
        assertEquals(4 + wrapped + 12 + plaintext.length + 16, ciphertext.length);
        assertArrayEquals(plaintext, aead.decrypt(ciphertext, new byte[] {7}));
        // The associated data is bound to the ciphertext, so changing it from {7} to {8} must make
        // decryption fail.
        assertThrows(GeneralSecurityException.class, () -> aead.decrypt(ciphertext, new byte[] {8}));
    }

    @Test
    public void invalidCiphertextRejected() throws GeneralSecurityException {
        KmsEnvelopeAead aead = envelope(GCM, GCM_FORMAT);
        // The inputs are: 3 bytes, too short for the 4-byte header; a zero key length; a length of
        // 5 with only 4 bytes after the header; and a negative length. All four must fail with the
        // same message.
        byte[][] inputs = {new byte[3], ByteBuffer.allocate(8).putInt(0).array(),
                ByteBuffer.allocate(8).putInt(5).array(), ByteBuffer.allocate(8).putInt(-1).array()};
        for (byte[] input : inputs) {
            assertEquals("invalid ciphertext",
                    assertThrows(GeneralSecurityException.class, () -> aead.decrypt(input, new byte[0])).getMessage());
        }
    }

    @Test
    public void newKeyRefusedOrUnparsable() throws GeneralSecurityException {
        // EAX is registered with new keys disallowed, so encrypt fails while making the data key,
        // before any format is parsed.
        KmsEnvelopeAead refused = envelope(EAX, GCM_FORMAT);
        assertTrue(assertThrows(GeneralSecurityException.class, () -> refused.encrypt(new byte[1], new byte[0]))
                .getMessage().startsWith("newKey-operation not permitted"));
        // A lone 0xFF byte is not a valid key format, so the allowed GCM manager fails while
        // parsing it.
        KmsEnvelopeAead malformed = envelope(GCM, new byte[] {(byte) 0xFF});
        assertTrue(assertThrows(GeneralSecurityException.class, () -> malformed.encrypt(new byte[1], new byte[0]))
                .getMessage().startsWith("Failures parsing proto"));
    }
}
