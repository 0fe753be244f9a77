package mediautil;

/** Stand-in for the media engine's ParsableByteArray: big-endian reads over data from position. */
public final class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(int size) {
        this.data = new byte[size];
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedInt24() {
        // Like the media engine's ParsableByteArray, this reads big-endian, but there is no limit
        // field here, so only the array's own bounds stop a read.
        int value = (data[position] & 0xFF) << 16 | (data[position + 1] & 0xFF) << 8 | data[position + 2] & 0xFF;
        position += 3;
        return value;
    }

    /** Four bytes of seven bits each, the high bit of every byte ignored. */
    public int readSynchSafeInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // The stub masks off the high bit of each byte, whereas the media engine's
            // ParsableByteArray shifts in all eight bits of each byte.
            value = value << 7 | data[position++] & 0x7F;
        }
        return value;
    }
}
