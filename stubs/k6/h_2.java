package k6;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

/** Stand-in for the renamed API 26 audio-focus helpers: a focus-gain request builder, pause-when-ducked and abandon. */
public final class h_2 {
    private h_2() {
    }

    public static AudioFocusRequest.Builder g() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder h(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(true);
    }

    public static int w(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }
}
