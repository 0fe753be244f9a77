package audio;

import j1.v_2;

import player.DecoderReuseInfo;

/** Stand-in for media3's AudioRendererEventListener (the format change). */
public interface AudioListener {
    void onInputFormatChanged(v_2 format, DecoderReuseInfo reuseInfo);
}
