/*
 * Sets up the static registrations for the ChaCha20Poly1305 key type when the class loads: its key
 * class, type URL, primitive class and a template, built in the same steps as AesGcmSivKeys.
 */
package app.crypto;

import functions.IndexedFunction;

import serialization.ClassRegistration;
import serialization.PrimitiveRegistration;
import serialization.TemplateRegistration;
import serialization.TypeUrlRegistration;
import serialization.TypeUrls;

import util.ByteSequence;

public abstract class ChaCha20Poly1305Keys {

    public static final ClassRegistration chaCha20Poly1305Manager;

    public static final TypeUrlRegistration chaCha20Poly1305KeyType;

    public static final PrimitiveRegistration chaCha20Poly1305Primitive;

    public static final TemplateRegistration chaCha20Poly1305Template;

    static {
        ByteSequence typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        chaCha20Poly1305Manager = new ClassRegistration(ChaCha20Poly1305Key.class);
        chaCha20Poly1305KeyType = new TypeUrlRegistration(typeUrl);
        chaCha20Poly1305Primitive = new PrimitiveRegistration(ChaCha20Poly1305Primitive.class);
        // The template's function is built with index 4, where the AES-GCM-SIV template uses 0;
        // the type URL above ties it to this key type.
        IndexedFunction parser = new IndexedFunction(4);
        chaCha20Poly1305Template = new TemplateRegistration(
                parser,
                typeUrl
        );
    }
}
