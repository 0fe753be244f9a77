package serialization;

import com.google.crypto.tink.internal.Util;

import util.ByteSequence;

/** Stand-in for Tink's renamed type-URL helper; toBytes hands on to Tink's printable-ASCII conversion. */
public final class TypeUrls {
    private TypeUrls() {
    }

    public static ByteSequence toBytes(String typeUrl) {
        return new ByteSequence(Util.toBytesFromPrintableAscii(typeUrl));
    }
}
