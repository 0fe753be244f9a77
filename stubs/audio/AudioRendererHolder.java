package audio;

import common.SubtitleSearcher;

/** Stand-in for media3's renamed MediaCodecAudioRenderer as its sink listener sees it: the event dispatcher. */
public class AudioRendererHolder {
    public final SubtitleSearcher eventDispatcher = new SubtitleSearcher();
}
