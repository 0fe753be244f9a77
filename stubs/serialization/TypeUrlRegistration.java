package serialization;

import util.ByteSequence;

/** Stand-in for Tink's renamed serialization entry of a key type URL. */
public final class TypeUrlRegistration {
    public final ByteSequence typeUrl;

    public TypeUrlRegistration(ByteSequence typeUrl) {
        this.typeUrl = typeUrl;
    }
}
