package mediacommon;

/** Stand-in for the media engine's Id3Decoder.FramePredicate: whether to keep a frame, by version and id bytes. */
public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
