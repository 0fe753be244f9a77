package audio;

import androidx.media3.common.Format;
import player.DecoderReuseInfo;

/** Stand-in for media3's AudioRendererEventListener (the format change). */
public interface AudioListener {
    void onInputFormatChanged(Format format, DecoderReuseInfo reuseInfo);
}
