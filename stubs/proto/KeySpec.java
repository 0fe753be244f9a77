package proto;

import com.google.crypto.tink.shaded.protobuf.k_2;

/** Stand-in for Tink's renamed KeyTemplate proto: a key type URL and its serialized key format. */
public final class KeySpec {
    private final String typeUrl;
    private final k_2 value;

    public KeySpec(String typeUrl, k_2 value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public k_2 getValue() {
        return value;
    }
}
