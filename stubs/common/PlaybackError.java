package common;

import com.google.crypto.tink.subtle.Validators;

import java.security.InvalidAlgorithmParameterException;

/** Stand-in for Tink's renamed key validators; checkKeySize hands on to Tink's AES key-size check. */
public final class PlaybackError {
    private PlaybackError() {
    }

    public static void checkKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        Validators.validateAesKeySize(sizeInBytes);
    }
}
