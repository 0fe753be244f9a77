package player;

/** Stand-in for media3's DecoderReuseEvaluation: whether a decoder was kept for a new format. */
public final class DecoderReuseInfo {
    public final int result;

    public DecoderReuseInfo(int result) {
        this.result = result;
    }
}
