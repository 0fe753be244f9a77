/*
 * Abstract Key subtype with no members of its own; ChaCha20Poly1305Keys registers it as its key
 * class.
 */
package app.crypto;

public abstract class ChaCha20Poly1305Key extends Key {
}
