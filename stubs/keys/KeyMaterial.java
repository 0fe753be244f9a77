package keys;

/** Stand-in for Tink's renamed KeyData proto: the key type, the serialized key and its material type. */
public class KeyMaterial {
    public final String typeUrl;
    public final byte[] value;
    public final int materialType;

    public KeyMaterial(String typeUrl, byte[] value, int materialType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.materialType = materialType;
    }
}
