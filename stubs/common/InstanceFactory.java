package common;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/** Stand-in for Tink's renamed EngineFactory strategy: the engine for an algorithm from the preferred providers. */
public interface InstanceFactory {
    Object getCryptoProvider(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
