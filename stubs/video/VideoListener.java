package video;

import androidx.media3.common.Format;
import player.DecoderReuseInfo;

/** Stand-in for media3's VideoRendererEventListener (the format change). */
public interface VideoListener {
    void onInputFormatChanged(Format format, DecoderReuseInfo reuseInfo);
}
