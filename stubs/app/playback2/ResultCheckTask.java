/*
 * Logs a warning unless the future's result is a LibraryResult with code 0.
 */
package app.playback2;

import app.concurrent.AsyncResult;
import common.Logger2;

/** Stand-in for media3-session's check of a library call's result: a missing or failed result is logged. */
public final class ResultCheckTask implements Runnable {
    public final MediaLibraryImpl library;
    public final AsyncResult future;
    public final ControllerInfo controller;
    public final int kind;

    public ResultCheckTask(MediaLibraryImpl library, AsyncResult future, ControllerInfo controller, int kind) {
        this.library = library;
        this.future = future;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object result = MediaLibraryImpl.getResult(future);
        if (!(result instanceof LibraryResult) || ((LibraryResult) result).resultCode != 0) {
            Logger2.warn("MediaLibrarySessionImpl", "No successful result for " + controller);
        }
    }
}
