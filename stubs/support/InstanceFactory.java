package support;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/** Stand-in for Tink's renamed EngineFactory strategy, as the merged holder names it. */
public interface InstanceFactory {
    Object decryptValue(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
