package helpers;

/** Stand-in for Tink's renamed key manager wrapper: a key manager and its primitive class. */
public final class KeyManagerWrapper {
    public final Object manager;
    public final Class keyClass;

    public KeyManagerWrapper(Object manager, Class keyClass) {
        this.manager = manager;
        this.keyClass = keyClass;
    }
}
