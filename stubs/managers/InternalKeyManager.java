package managers;

import com.google.crypto.tink.KeyManager;

import factories.KeyFactory;

/** Stand-in for Tink's renamed internal key manager; hands on to one of Tink's own key managers. */
public final class InternalKeyManager {
    public final KeyManager<?> manager;
    public final Class keyClass;

    public InternalKeyManager(KeyManager<?> manager) {
        this.manager = manager;
        keyClass = manager.getPrimitiveClass();
    }

    public KeyFactory keyFactory() {
        return new KeyFactory(manager);
    }
}
