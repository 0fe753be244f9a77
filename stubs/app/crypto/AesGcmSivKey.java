package app.crypto;

/** Stand-in for Tink's renamed AES-GCM-SIV key class. */
public abstract class AesGcmSivKey extends Key {
}
