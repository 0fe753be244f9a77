package decoder;

import android.media.MediaCodec;

/** Stand-in for the media engine's renamed CryptoInfo: the platform crypto info of one sample. */
public class CryptoData {
    public final MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
}
