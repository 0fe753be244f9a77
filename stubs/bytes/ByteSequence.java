package bytes;

/** Stand-in for Tink's renamed immutable byte sequence (Bytes): data is a private copy. */
public final class ByteSequence {
    public final byte[] data;

    private ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence copyOf(byte[] bytes) {
        return new ByteSequence(bytes.clone());
    }
}
