package app.crypto;

/** Stand-in for Tink's renamed Key base class. */
public abstract class Key {
}
