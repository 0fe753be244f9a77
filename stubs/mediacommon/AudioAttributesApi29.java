package mediacommon;

import android.media.AudioAttributes;

/** Stand-in for the media engine's API 29 audio-attributes helper. */
public final class AudioAttributesApi29 {
    private AudioAttributesApi29() {
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
