package serialization;

import java.security.GeneralSecurityException;

import model.KeyParameters;

/** Stand-in for Tink's renamed key parsing function. */
public interface KeyParser {
    KeyParameters parseKey(SerializedKey serializedKey) throws GeneralSecurityException;
}
