package serialization;

/** Stand-in for Tink's renamed proto serialization of one key type. */
public final class KeyFormat {
}
