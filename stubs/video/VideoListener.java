package video;

import j1.v_2;

import player.DecoderReuseInfo;

/** Stand-in for media3's VideoRendererEventListener (the format change). */
public interface VideoListener {
    void onInputFormatChanged(v_2 format, DecoderReuseInfo reuseInfo);
}
