package app.crypto;

/** Stand-in for Tink's renamed AES-GCM-SIV primitive class. */
public abstract class AesGcmSivPrimitive {
}
