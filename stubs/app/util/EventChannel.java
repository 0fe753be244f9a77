package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the Flutter engine's shared background executor holder. */
public final class EventChannel {
    private static final EventChannel INSTANCE = new EventChannel();

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventChannel getInstance() {
        return INSTANCE;
    }
}
