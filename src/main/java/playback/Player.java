/*
 * Contract for a media player covering media loading, transport and speed control, position,
 * duration and buffer queries, track listing and selection, caption search, and listener
 * registration. FragmentInitListener receives a Player once initialization succeeds and attaches
 * its fragment's listeners to it.
 */
package playback;

import app.captions.SearchTextListener;
import app.model.MediaMetadata;
import media.MediaTrack2;
import video.VideoInfo;

public interface Player
{
    long getPosition();
    void play();
    void seekTo(long posMs);
    void setSpeed(float rate);
    VideoInfo getCurrentMedia();
    void setPlayWhenReady(boolean playWhenReady);
    float getSpeed();
    void searchCaptions(String query, SearchTextListener listener);
    boolean isPlaying();
    void removeListener(PlayerEventListener listener);
    void release();
    int getBufferPercent();
    long getDuration();
    SessionInfo getSession();
    long getBufferedPosition();
    Object getExtra(String key);
    boolean isBuffering();
    MediaTrack2[] getTracks();
    MediaTrack2[] getSelectedTracks();
    void stop();
    void addListener(PlayerEventListener l);
    void selectTracks(MediaTrack2[] tracks);
    int getState();
    boolean isPlayingAd();
    boolean isEnded();
    void loadMedia(ClippedMedia media);
    MediaMetadata getMediaMetadata();
}
