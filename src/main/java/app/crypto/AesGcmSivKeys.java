/*
 * Builds four static registration descriptors for the AES-GCM-SIV key type when the class loads.
 * They cover the key class, the type URL, the primitive class, and a template that pairs an
 * IndexedFunction with the same type URL.
 */
package app.crypto;

import functions.IndexedFunction;

import serialization.ClassRegistration;
import serialization.PrimitiveRegistration;
import serialization.TemplateRegistration;
import serialization.TypeUrlRegistration;
import serialization.TypeUrls;

import util.ByteSequence;

public abstract class AesGcmSivKeys {

    public static final ClassRegistration aesGcmSivManager;

    public static final TypeUrlRegistration aesGcmSivKeyType;

    public static final PrimitiveRegistration aesGcmSivPrimitive;

    public static final TemplateRegistration aesGcmSivTemplate;

    static {
        // One encoded type URL is shared by the type registration and the template, so both refer
        // to the same key type.
        ByteSequence typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        aesGcmSivManager = new ClassRegistration(AesGcmSivKey.class);
        aesGcmSivKeyType = new TypeUrlRegistration(typeUrl);
        aesGcmSivPrimitive = new PrimitiveRegistration(AesGcmSivPrimitive.class);
        IndexedFunction parser = new IndexedFunction(0);
        aesGcmSivTemplate = new TemplateRegistration(parser, typeUrl);
    }
}
