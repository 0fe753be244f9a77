package keys;

/** Stand-in for Tink's renamed KeyStatusType proto enum. */
public enum SessionBridge {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}
