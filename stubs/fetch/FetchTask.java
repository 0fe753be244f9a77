package fetch;

import java.io.IOException;

import failures.LoadFailure;

/** Stand-in for media3's renamed media period as its error check sees it: its loader and the failure it kept. */
public class FetchTask {
    public final Loader loader = new Loader();
    public LoadFailure failure;

    /** Stand-in for media3's Loader: the fatal error of its last load. */
    public static class Loader {
        public IOException fatalError;

        public void throwIfFailed() throws IOException {
            if (fatalError != null) {
                throw fatalError;
            }
        }
    }
}
