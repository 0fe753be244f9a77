package serialization;

import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;

import functions.IndexedFunction;

import util.ByteSequence;

/** Stand-in for Tink's renamed template parser entry; parser is Tink's own, ready to register in a serialization registry. */
public final class TemplateRegistration {
    public final ParametersParser<ProtoParametersSerialization> parser;

    public TemplateRegistration(IndexedFunction function, ByteSequence typeUrl) {
        parser = ParametersParser.create(function, typeUrl.bytes, ProtoParametersSerialization.class);
    }
}
