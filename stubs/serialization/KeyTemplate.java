package serialization;

import com.google.protobuf.ByteString;

import proto.OutputPrefixType;

/** Stand-in for Tink's renamed ProtoKeySerialization: type URL, key proto bytes, output prefix and id requirement. */
public final class KeyTemplate implements SerializedKey {
    public final String typeUrl;
    public final ByteString value;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    /**
     * Any idRequirement is accepted, unlike Tink, which requires null exactly for RAW prefixes.
     */
    public KeyTemplate(String typeUrl, ByteString value, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
