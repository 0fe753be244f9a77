package extractor;

import java.io.IOException;

/** Stand-in for the media engine's ExtractorInput as far as peeking goes. */
public interface PeekableInput {
    void peekFully(byte[] target, int offset, int length) throws IOException;

    void advancePeekPosition(int length) throws IOException;

    void resetPeekPosition();
}
