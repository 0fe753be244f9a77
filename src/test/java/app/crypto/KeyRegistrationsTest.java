/*
 * Checks that the two key-template parsers, registered on a fresh serialization registry, turn
 * stored key formats back into typed AEAD parameters. The AES-GCM-SIV format with the TINK prefix
 * and the ChaCha20-Poly1305 format with the RAW prefix are each parsed by type URL. The last
 * assertion ties the AES-GCM-SIV parser's object identifier to the bytes of its key type's URL.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;

import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.AesGcmSivKeyFormat;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

import org.junit.Test;

public class KeyRegistrationsTest {
    @Test
    public void templatesRegisterAndParseTheirKeyTypes() throws GeneralSecurityException {
        // A new registry starts empty, so parsing below can only use the two parsers added here.
        MutableSerializationRegistry registry = new MutableSerializationRegistry();
        registry.registerParametersParser(AesGcmSivKeys.aesGcmSivTemplate.parser);
        registry.registerParametersParser(ChaCha20Poly1305Keys.chaCha20Poly1305Template.parser);
        // A 32-byte key size in the format must come back unchanged as getKeySizeBytes() == 32.
        AesGcmSivParameters siv = (AesGcmSivParameters) registry.parseParameters(ProtoParametersSerialization.create(
                "type.googleapis.com/google.crypto.tink.AesGcmSivKey", OutputPrefixType.TINK,
                AesGcmSivKeyFormat.newBuilder().setKeySize(32).build()));
        assertEquals(32, siv.getKeySizeBytes());
        // The RAW output prefix must map to the NO_PREFIX variant, even with a default (empty) key
        // format.
        ChaCha20Poly1305Parameters chaCha = (ChaCha20Poly1305Parameters) registry.parseParameters(
                ProtoParametersSerialization.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
                        OutputPrefixType.RAW, ChaCha20Poly1305KeyFormat.getDefaultInstance()));
        assertEquals(ChaCha20Poly1305Parameters.Variant.NO_PREFIX, chaCha.getVariant());
        // The parser is looked up by this identifier, so it must equal the type URL bytes of the
        // key type.
        assertEquals(AesGcmSivKeys.aesGcmSivKeyType.typeUrl.bytes, AesGcmSivKeys.aesGcmSivTemplate.parser.getObjectIdentifier());
    }
}
