package crypto;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's renamed EngineFactory strategy: the engine for an algorithm from the preferred providers. */
public interface ProviderFactory {
    Object getCipher(String algorithm) throws GeneralSecurityException;
}
