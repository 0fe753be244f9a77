/*
 * Builds an audio-focus request for media playback on API 26 and above, and later gives focus up.
 * On older APIs it gives focus up through the listener instead. The AudioManager is held only
 * weakly, so abandonAudioFocus returns quietly once it has been cleared.
 */
package app.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import app.player2.AudioFocusListener;

import java.lang.ref.WeakReference;

public final class AudioFocusHelper {
    public final WeakReference<AudioManager> managerRef;
    public final AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Set only on API 26 and above and left null otherwise. Only the matching branch of
     * abandonAudioFocus reads it.
     */
    public AudioFocusRequest focusRequest;

    public AudioFocusHelper(Context context, AudioFocusListener focusListener) {
        this.managerRef = new WeakReference<>((AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE));
        this.focusListener = focusListener;

        final int SDK_INT = Build.VERSION.SDK_INT;
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build();
        // Below API 26 no request is built, and the listener alone identifies this client when
        // focus is abandoned.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = k6.h_2.h(k6.h_2.g()
                    .setAudioAttributes(attributes))
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }
    }

    public void abandonAudioFocus() {
        // The weak reference may have been cleared, and then there is no manager to release focus
        // through.
        if (managerRef == null || managerRef.get() == null) {
            return;
        }

        AudioManager audioManager = managerRef.get();
        int SDK_INT = Build.VERSION.SDK_INT;
        // The same SDK split as the constructor, so the O+ branch always has the request that was
        // built there.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            k6.h_2.w(audioManager, focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }
}
