package app.metadata;

/** Stand-in for media3's metadata output marker interface. */
public interface MetadataListener {
}
