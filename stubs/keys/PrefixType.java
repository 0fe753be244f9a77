package keys;

/** Stand-in for Tink's renamed OutputPrefixType proto enum. */
public enum PrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
