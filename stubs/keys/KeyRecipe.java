package keys;

/** Stand-in for Tink's renamed KeyTemplate proto: the key type, the serialized key format and the output prefix. */
public class KeyRecipe {
    public final String typeUrl;
    public final byte[] value;
    public final PrefixType prefixType;

    public KeyRecipe(String typeUrl, byte[] value, PrefixType prefixType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.prefixType = prefixType;
    }

    public PrefixType getPrefixType() {
        return prefixType;
    }
}
