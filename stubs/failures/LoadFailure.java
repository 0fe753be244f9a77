package failures;

import java.io.IOException;

/** Stand-in for media3's renamed source error kept by a media period until it is asked to throw it. */
public class LoadFailure extends IOException {
    public LoadFailure(String message) {
        super(message);
    }
}
