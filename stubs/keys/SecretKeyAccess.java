package keys;

/** Stand-in for Tink's SecretKeyAccess token; holding one is the permission. */
public final class SecretKeyAccess {
}
