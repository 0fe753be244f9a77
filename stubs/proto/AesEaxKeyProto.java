package proto;

import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;

/** Stand-in for Tink's renamed AesEaxKey proto; parsing hands on to Tink's own proto class. */
public final class AesEaxKeyProto {
    public final AesEaxKey proto;

    private AesEaxKeyProto(AesEaxKey proto) {
        this.proto = proto;
    }

    public static AesEaxKeyProto parseFrom(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            // The registry argument is ignored; an empty extension registry is always used.
            return new AesEaxKeyProto(AesEaxKey.parseFrom(value, com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry()));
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

    public com.google.crypto.tink.proto.AesEaxParams getParams() {
        return proto.getParams();
    }
}
