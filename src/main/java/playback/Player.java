package playback;

import media.MediaInfo2;
import media.MediaTrack2;
import media.SessionCredentials;
import search.SearchTextListener;

public interface Player
{
    long getDuration();
    void play();
    void seekTo(long posMs);
    void setSpeed(float rate);
    MediaInfo2 getCurrentMedia();
    void setMuted(boolean muted);
    float getSpeed();
    void loadLicense(String licenseUrl, SearchTextListener handler);
    boolean isPlaying();
    void setOptions(PlayerEventHandler eventBus);
    void release();
    int getBufferPercent();
    long getBufferedPosition();
    PlaybackError getSession();
    long getPosition();
    Object getExtra(String key);
    boolean isBuffering();
    MediaTrack2[] getTracks();
    MediaTrack2[] getSelectedTracks();
    void stop();
    /**
     * FragmentInitListener registers listeners here right after initialization succeeds, before
     * the control view gets the player.
     */
    void addListener(PlayerEventListener l);
    void selectTracks(MediaTrack2[] tracks);
    int getState();
    boolean isPrepared();
    boolean isEnded();
    /**
     * FragmentInitListener calls this only when startPlayback is true and init params exist.
     */
    void loadMedia(ClippedMedia media);
    SessionCredentials getCredentials();
}
