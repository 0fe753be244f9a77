package primitives;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Tink's renamed key-manager table, by key type URL. */
public final class KeyManagerStore {
    public final Map<String, KeyManagerEntry> managers = new ConcurrentHashMap<>();

    public KeyManagerEntry getManager(String typeUrl) throws GeneralSecurityException {
        KeyManagerEntry entry = managers.get(typeUrl);
        if (entry == null) {
            throw new GeneralSecurityException("no key manager for key type " + typeUrl);
        }
        return entry;
    }
}
