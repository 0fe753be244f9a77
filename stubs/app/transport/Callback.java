package app.transport;

import java.io.IOException;

import media.source.SourceItem;

/** Stand-in for the engine's listener that the transport dispatchers call, one method per event. */
public interface Callback {
    void begin();

    void end();

    void pause();

    void resume();

    void stop();

    void release();

    void closeSession();

    void flushQueue();

    void resetState();

    void cancel();

    void runTask();

    void finishTask();

    void reportError(SourceItem source, IOException error);
}
