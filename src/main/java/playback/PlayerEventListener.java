package playback;

import app.model.ErrorReport;
import video.VideoInfo;
import media.MediaTrack2;

public interface PlayerEventListener
{
    void onStateChanged(VideoInfo info);
    void onPositionChanged(long p);
    void onMediaChanged(ClippedMedia m);
    void onFinished();
    /**
     * Receives both the previous and the new track arrays.
     */
    void onTracksChanged(MediaTrack2[] before, MediaTrack2[] after);
    void onBufferChanged(long bufferedMs);
    void onMediaLoaded(ClippedMedia m);
    /**
     * Reports the int state together with the playWhenReady flag.
     */
    void onStatusChanged(int state, boolean playWhenReady);
    void onMediaFailed(ClippedMedia m, ErrorReport err);
    void onMediaWarning(ClippedMedia m, ErrorReport err);
    void onMediaStarted(ClippedMedia m);
    void onSpeedChanged(float speed);
}
