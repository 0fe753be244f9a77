package proto;

import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;

/** Stand-in for Tink's renamed AesGcmKey proto; parsing hands on to Tink's own proto class. */
public final class AesGcmKeyProto {
    public final AesGcmKey proto;

    private AesGcmKeyProto(AesGcmKey proto) {
        this.proto = proto;
    }

    public static AesGcmKeyProto parseFrom(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            // The given registry is ignored; parsing always uses an empty extension registry.
            return new AesGcmKeyProto(AesGcmKey.parseFrom(value, com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry()));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage(), e);
        }
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }
}
