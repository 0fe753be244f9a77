package factories;

import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.b_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.k_2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSet;

import java.security.GeneralSecurityException;

/**
 * Stand-in for Tink's renamed key factory of a key manager: the format is read as protobuf fields,
 * and the key is made by Tink's own key manager.
 */
public final class KeyFactory {
    public final Class formatClass = UnknownFieldSet.class;
    private final KeyManager<?> manager;

    public KeyFactory(KeyManager<?> manager) {
        this.manager = manager;
    }

    public a0_2 parseKeyFormat(k_2 serializedFormat) throws InvalidProtocolBufferException {
        try {
            // The format stays as untyped fields rather than the key type's own format message as
            // in Tink, so nothing here checks that the bytes fit that type.
            return new Proto(UnknownFieldSet.parseFrom(((j_2) serializedFormat).x));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage(), e);
        }
    }

    public void validateKeyFormat(a0_2 format) {
        // Tink's key manager checks the format's values when createKey hands the format on.
    }

    public b_2 createKey(a0_2 format) throws GeneralSecurityException {
        return new Proto(manager.newKey(ByteString.copyFrom(format.f())));
    }

    /** One of protobuf's own messages as the renamed message type. */
    static final class Proto extends a0_2 {
        private final MessageLite message;

        Proto(MessageLite message) {
            this.message = message;
        }

        @Override
        public b_2 a() {
            return new Proto(message.getDefaultInstanceForType());
        }

        @Override
        public byte[] f() {
            return message.toByteArray();
        }
    }
}
