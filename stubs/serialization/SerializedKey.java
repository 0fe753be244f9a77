package serialization;

/** Stand-in for Tink's renamed serialized form of a key. */
public interface SerializedKey {
}
