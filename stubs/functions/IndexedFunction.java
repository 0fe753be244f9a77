package functions;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;

import java.security.GeneralSecurityException;

/**
 * Stand-in for Tink's renamed merged parsing functions: kind 0 parses AES-GCM-SIV templates, kind 4
 * ChaCha20Poly1305 templates, each through Tink's own proto serialization.
 */
public final class IndexedFunction implements ParametersParser.ParametersParsingFunction<ProtoParametersSerialization> {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        MutableSerializationRegistry registry = new MutableSerializationRegistry();
        switch (kind) {
            case 0:
                AesGcmSivProtoSerialization.register(registry);
                break;
            case 4:
                ChaCha20Poly1305ProtoSerialization.register(registry);
                break;
            default:
                throw new IllegalStateException("no parser of kind " + kind);
        }
        return registry.parseParameters(serialization);
    }
}
