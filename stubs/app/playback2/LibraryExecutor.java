package app.playback2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.handler.Dispatcher;

/** Stand-in for media3-session's executor of a library session's application thread (the main looper here). */
public final class LibraryExecutor implements Executor {
    public final MediaLibraryImpl library;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LibraryExecutor(MediaLibraryImpl library, int kind) {
        this.library = library;
        this.kind = kind;
    }

    /**
     * The library and kind are ignored; every task is posted to the main looper.
     */
    @Override
    public void execute(Runnable command) {
        Dispatcher.post(handler, command);
    }
}
