package audio;

import android.media.AudioAttributes;

/** Stand-in for media-compat's AudioAttributesImplApi26 builder: platform attributes built from usage and content type. */
public class ModernAudioAttributes {
    public final AudioAttributes.Builder builder = new AudioAttributes.Builder();
}
