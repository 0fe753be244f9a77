package id3;

import java.util.ArrayList;
import java.util.Arrays;

import mediacommon.FrameMetadata;
import mediacommon.FramePredicate;

/** Stand-in for the media engine's Id3Decoder: splits an ID3v2.2-2.4 tag into the raw frames the predicate keeps, else null. */
public final class Id3Reader {
    public final FramePredicate predicate;

    public Id3Reader(FramePredicate predicate) {
        this.predicate = predicate;
    }

    public FrameMetadata decode(int length, byte[] data) {
        if (length < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return null;
        }
        int version = data[3];
        if (version < 2 || version > 4) {
            return null;
        }
        int idLength = version == 2 ? 3 : 4;
        int headerLength = version == 2 ? 6 : 10;
        ArrayList<FrameMetadata.Frame> frames = new ArrayList<>();
        // Skips the tag's flags and size, so unlike Id3Decoder there is no handling of extended
        // headers or unsynchronisation.
        int position = 10;
        while (position + headerLength <= length && data[position] != 0) {
            int size = 0;
            for (int i = idLength; i < idLength * 2; i++) {
                size = version == 4 ? size << 7 | data[position + i] & 0x7F : size << 8 | data[position + i] & 0xFF;
            }
            int bodyStart = position + headerLength;
            if (size < 0 || bodyStart + size > length) {
                break;
            }
            int id3 = idLength == 4 ? data[position + 3] & 0xFF : 0;
            if (predicate == null || predicate.evaluate(version, data[position] & 0xFF, data[position + 1] & 0xFF, data[position + 2] & 0xFF, id3)) {
                // Keeps raw frame bytes, where Id3Decoder decodes each frame into typed entries.
                frames.add(new FrameMetadata.Frame(new String(data, position, idLength, java.nio.charset.StandardCharsets.ISO_8859_1), Arrays.copyOfRange(data, bodyStart, bodyStart + size)));
            }
            position = bodyStart + size;
        }
        return new FrameMetadata(frames);
    }
}
