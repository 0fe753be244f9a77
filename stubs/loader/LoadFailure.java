package loader;

import java.io.IOException;

/** Stand-in for media3's LoadErrorHandlingPolicy.LoadErrorInfo: the load's error and how often it failed. */
public final class LoadFailure {
    public final IOException error;
    public final int errorCount;

    public LoadFailure(IOException error, int errorCount) {
        this.error = error;
        this.errorCount = errorCount;
    }
}
