package primitives;

import managers.InternalKeyManager;

/** Stand-in for Tink's renamed registry entry of one key manager. */
public final class KeyManagerEntry {
    public final InternalKeyManager manager;

    public KeyManagerEntry(InternalKeyManager manager) {
        this.manager = manager;
    }
}
