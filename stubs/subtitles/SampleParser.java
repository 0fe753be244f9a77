package subtitles;

import app.dispatch.RequestParams;
import parsing.Receiver;

/** Stand-in for the media engine's renamed SubtitleParser: cues of a sample handed to a receiver, or decoded at once. */
public interface SampleParser {
    void parseWebvttSample(byte[] bytes, int offset, int length, RequestParams params, Receiver output);

    ParsedSubtitle decodeSubtitle(byte[] bytes, int offset, int length);

    int getSessionType();
}
