package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Stand-in for Tink's renamed EngineWrapper: the engine for an algorithm from a provider. */
public interface EngineSupplier {
    Object create(String algorithm, Provider provider) throws GeneralSecurityException;
}
