package castmedia;

import org.json.JSONObject;

/** Stand-in for the Cast SDK's MediaSeekOptions (also h6.q_2): the position to seek to. */
public final class SeekOptions {
    public final long position;
    public final int resumeState;
    public final boolean isSeekToInfinite;
    public final JSONObject customData;

    public SeekOptions(long position, int resumeState, boolean isSeekToInfinite, JSONObject customData) {
        this.position = position;
        this.resumeState = resumeState;
        this.isSeekToInfinite = isSeekToInfinite;
        this.customData = customData;
    }
}
