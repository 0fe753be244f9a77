/*
 * Maps a caption-search exception to a CaptionError and delivers it to the listener when run; kind
 * is stored but run never reads it.
 */
package callbacks;

import java.io.IOException;
import java.net.MalformedURLException;

import app.captions.CaptionError;
import app.captions.SearchTextListener;

/**
 * Tells a caption search's listener why the caption file could not be searched (posted to the main
 * thread): a bad URL, a failed download, or a file that is not captions.
 */
public final class ErrorCallback implements Runnable {
    public final Exception error;
    public final SearchTextListener listener;
    public final int kind;

    public ErrorCallback(Exception error, SearchTextListener listener, int kind) {
        this.error = error;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onError(toCaptionError(error));
    }

    public static CaptionError toCaptionError(Exception error) {
        // MalformedURLException extends IOException, so this test must come first or a bad URL
        // would be reported as NETWORK_ERROR.
        if (error instanceof MalformedURLException) {
            return CaptionError.INVALID_FILE_URL;
        }
        if (error instanceof IOException) {
            return CaptionError.NETWORK_ERROR;
        }
        // Every other exception, such as an IllegalArgumentException, counts as an unparseable
        // file.
        return CaptionError.UNABLE_TO_PARSE_CAPTION_FILE;
    }
}
