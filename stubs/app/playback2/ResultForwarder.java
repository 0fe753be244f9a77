package app.playback2;

import app.concurrent.AsyncResult;
import signal.CompletionSignal;

/** Stand-in for media3-session's task that sends a finished future's value (null if it failed) as the reply. */
public final class ResultForwarder implements Runnable {
    public final AsyncResult future;
    public final CompletionSignal signal;
    public final int kind;

    public ResultForwarder(AsyncResult future, CompletionSignal signal, int kind) {
        this.future = future;
        this.signal = signal;
        this.kind = kind;
    }

    @Override
    public void run() {
        signal.complete(MediaLibraryImpl.getResult(future));
    }
}
