package util;

import app.concurrent.AsyncResult;

/** Stand-in for media3-session's consumer of a finished future, run on the session's thread. */
public interface ResultConsumer {
    void accept(AsyncResult result) throws Exception;
}
