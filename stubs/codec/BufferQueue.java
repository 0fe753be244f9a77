package codec;

import android.os.Bundle;

import decoder.CryptoData;

/** Stand-in for the media engine's renamed codec buffer enqueuer. */
public interface BufferQueue {
    void start();

    void flush();

    void shutdown();

    void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs);

    void queueSecureInputBuffer2(int index, CryptoData cryptoData, long presentationTimeUs, int flags);

    void setCodecParameters(Bundle bundle);
}
