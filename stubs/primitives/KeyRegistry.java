package primitives;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.k_2;

import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import managers.InternalKeyManager;

/**
 * Stand-in for Tink's renamed Registry: the key managers it holds are Tink's own, and primitives come
 * from them. registerKeyManager is how a manager gets in, as in Tink's registry.
 */
public final class KeyRegistry {
    public static final AtomicReference<KeyManagerStore> keyManagers = new AtomicReference<>(new KeyManagerStore());
    public static final Map<String, Boolean> newKeyAllowed = new ConcurrentHashMap<>();

    private KeyRegistry() {
    }

    public static synchronized void registerKeyManager(KeyManager<?> manager, boolean allowNewKey) {
        // A second manager for a key type replaces the first; Tink's registry refuses one of
        // another class.
        keyManagers.get().managers.put(manager.getKeyType(), new KeyManagerEntry(new InternalKeyManager(manager)));
        newKeyAllowed.put(manager.getKeyType(), allowNewKey);
    }

    public static Object getPrimitive(String typeUrl, k_2 serializedKey, Class primitiveClass) throws GeneralSecurityException {
        Object primitive = keyManagers.get().getManager(typeUrl).manager.manager
                .getPrimitive(ByteString.copyFrom(((j_2) serializedKey).x));
        if (primitiveClass == AeadCipher.class) {
            Aead aead = (Aead) primitive;
            return new AeadCipher() {
                @Override
                public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                    return aead.encrypt(plaintext, associatedData);
                }

                @Override
                public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                    return aead.decrypt(ciphertext, associatedData);
                }
            };
        }
        // A mismatched class throws ClassCastException here; Tink's registry throws
        // GeneralSecurityException.
        return primitiveClass.cast(primitive);
    }
}
