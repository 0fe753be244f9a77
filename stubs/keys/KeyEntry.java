package keys;

import com.google.crypto.tink.shaded.protobuf.x_2;

/** Stand-in for Tink's renamed Keyset.Key proto: key data, id, status and output prefix, set through its builder. */
public class KeyEntry {
    /**
     * All fields here are public and can be changed at any time, whereas a protobuf message such
     * as Tink's Keyset.Key is immutable once it is built.
     */
    public KeyMaterial data;
    public int id;
    public SessionBridge status = SessionBridge.UNKNOWN_STATUS;
    public PrefixType prefixType = PrefixType.UNKNOWN_PREFIX;

    public static x_2 newBuilder() {
        return new x_2(new KeyEntry());
    }

    public static void setData(KeyEntry entry, KeyMaterial data) {
        entry.data = data;
    }

    public static void setId(KeyEntry entry, int id) {
        entry.id = id;
    }

    public static void enable(KeyEntry entry) {
        entry.status = SessionBridge.ENABLED;
    }

    public static void setPrefixType(KeyEntry entry, PrefixType prefixType) {
        entry.prefixType = prefixType;
    }

    public int getId() {
        return id;
    }

    public SessionBridge getStatus() {
        return status;
    }
}
