package app.subtitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3's SubtitleTranscodingTrackOutput: every encoded sample is kept, and those
 * at or after the seek time are written out.
 */
public final class CueSampleWriter {
    public final Object encoder = new Object();
    public final List<CueSample> samples = new ArrayList<>();
    public final List<CueSample> written = new ArrayList<>();
    public long seekTimeUs = -9223372036854775807L;

    public void output(CueSample sample) {
        written.add(sample);
    }
}
