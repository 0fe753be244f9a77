package store;

/** Stand-in for the transport runtime's event metadata: one key and its value. */
public final class MetadataEntry {
    public final String key;
    public final String value;

    public MetadataEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
