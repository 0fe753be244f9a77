package envelope;

import primitives.AeadCipher;

/** Stand-in for Tink's renamed Aead as the remote (key-wrapping) side of envelope encryption. */
public interface WrappingAead extends AeadCipher {
}
