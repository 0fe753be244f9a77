/*
 * Callbacks for listeners registered through Player.addListener. They cover media loading, loaded,
 * warning, failure and end, plus status, position, buffer, track, speed and video-info changes,
 * and pass the ClippedMedia concerned where one applies.
 */
package playback;

import app.model.ErrorReport;
import video.VideoInfo;
import media.MediaTrack2;

public interface PlayerEventListener
{
    void onVideoInfo(VideoInfo info);
    void onPositionChanged(long p);
    void onMediaLoaded(ClippedMedia media);
    void onFinished();
    void onTracksChanged(MediaTrack2[] before, MediaTrack2[] after);
    void onBufferChanged(long bufferedMs);
    void onMediaLoading(ClippedMedia media);
    void onStatusChanged(int state, boolean playWhenReady);
    void onMediaFailed(ClippedMedia m, ErrorReport err);
    void onMediaWarning(ClippedMedia m, ErrorReport err);
    void onMediaEnded(ClippedMedia media);
    void onSpeedChanged(float speed);
}
