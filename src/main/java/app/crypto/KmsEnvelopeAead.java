/*
 * Encrypts each message under a newly created key and stores that key, encrypted by dekAead, in
 * front of the result. encrypt builds the key from kekKey's type URL and format through
 * KeyRegistry, then applies the registry's AEAD primitive for those key bytes to the plaintext.
 * decrypt splits the input, recovers the key bytes with dekAead, and looks up the same primitive
 * to decrypt the rest.
 */
package app.crypto;

import com.google.crypto.tink.shaded.protobuf.k_2;

import envelope.WrappingAead;

import factories.KeyFactory;

import helpers.KeyManagerWrapper;

import managers.InternalKeyManager;

import primitives.AeadCipher;
import primitives.KeyManagerEntry;
import primitives.KeyManagerStore;
import primitives.KeyRegistry;

import proto.KeySpec;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KmsEnvelopeAead implements AeadCipher {

    /**
     * Used as associated data whenever the stored key is encrypted or decrypted, so that step
     * never depends on the caller's associated data.
     */
    public static final byte[] EMPTY_AAD = new byte[0];

    public final AeadCipher dekAead;
    public final KeySpec kekKey;

    public KmsEnvelopeAead(KeySpec kekKey, WrappingAead dekTemplate) {
        this.kekKey = kekKey;
        dekAead = dekTemplate;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {

        com.google.crypto.tink.shaded.protobuf.b_2 newKey;
        // The manager lookup, the newKeyAllowed check and key creation all run while holding the
        // KeyRegistry class lock.
        synchronized (KeyRegistry.class) {
            String typeUrl = kekKey.getTypeUrl();
            KeyManagerEntry keyManager = ((KeyManagerStore) KeyRegistry.keyManagers.get()).getManager(typeUrl);
            KeyManagerWrapper kf = new KeyManagerWrapper(keyManager.manager,
                    (Class) keyManager.manager.keyClass);
            // Key types not permitted new keys are rejected before any parsing.
            if (!((Boolean) KeyRegistry.newKeyAllowed.get(kekKey.getTypeUrl()))
                    .booleanValue()) {
                throw new GeneralSecurityException("newKey-operation not permitted for key type " + kekKey.getTypeUrl());
            }
            com.google.crypto.tink.shaded.protobuf.k_2 serializedKey = kekKey.getValue();
            try {
                KeyFactory factory = (KeyFactory) ((InternalKeyManager) kf.manager).keyFactory();
                // kekKey's value is parsed as a key format, validated, then used to create the
                // key. A parse failure is rethrown as GeneralSecurityException naming the format
                // class.
                com.google.crypto.tink.shaded.protobuf.a0_2 format = factory.parseKeyFormat(serializedKey);
                factory.validateKeyFormat(format);
                newKey = factory.createKey(format);
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Failures parsing proto of type "
                        + ((Class) ((InternalKeyManager) kf.manager).keyFactory().formatClass).getName(), e);
            }
        }

        byte[] dekBytes = newKey.f();
        byte[] encryptedDek = dekAead.encrypt(dekBytes, EMPTY_AAD);
        byte[] encryptedPayload = ((AeadCipher) KeyRegistry.getPrimitive(kekKey.getTypeUrl(), k_2.m(
                dekBytes, 0, dekBytes.length),
                AeadCipher.class)).encrypt(plaintext, associatedData);

        // The layout is a 4-byte big-endian length, the encrypted key, then the payload. With a
        // 60-byte encrypted key and a 100-byte payload, the output is 164 bytes starting 00 00 00
        // 3C.
        return ByteBuffer.allocate(4 + encryptedDek.length + encryptedPayload.length)
                .putInt(encryptedDek.length)
                .put(encryptedDek)
                .put(encryptedPayload)
                .array();
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        try {
            ByteBuffer input = ByteBuffer.wrap(ciphertext);
            int dekLength = input.getInt();
            // The length must fit after the 4-byte prefix. For a 12-byte input, lengths 1 through
            // 8 pass and 10 is rejected.
            if (dekLength <= 0 || dekLength > ciphertext.length - 4) {
                throw new GeneralSecurityException("invalid ciphertext");
            }
            byte[] encryptedDek = new byte[dekLength];
            input.get(encryptedDek, 0, encryptedDek.length);
            byte[] encryptedKey = new byte[input.remaining()];
            input.get(encryptedKey, 0, encryptedKey.length);
            byte[] dekBytes = dekAead.decrypt(encryptedDek, EMPTY_AAD);
            return ((AeadCipher) KeyRegistry.getPrimitive(kekKey.getTypeUrl(), k_2.m(
                    dekBytes, 0, dekBytes.length),
                    AeadCipher.class)).decrypt(encryptedKey, associatedData);
        }catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException e) {
            throw new GeneralSecurityException("invalid ciphertext", e);
        }
    }
}
