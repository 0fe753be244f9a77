package app.crypto;

/** Stand-in for Tink's renamed ChaCha20Poly1305 primitive class. */
public abstract class ChaCha20Poly1305Primitive {
}
