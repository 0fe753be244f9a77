/*
 * Plain holder of one download session's parts; everything except the session id is fixed by the
 * constructor.
 */
package app.multi;

import android.os.Handler;

import app.playback.AppDatabase;

/**
 * One download's session: its content id, the session id once obtained, the task posted on its
 * handler when the id arrives, and the SDK database where the pair is recorded.
 */
public final class DownloadSessionHandler {
    public final String contentId;
    public final Handler handler;
    public final Runnable sessionTask;
    public final AppDatabase database;
    /**
     * Null until setSessionId stores it; setting it only stores the value and posts nothing on the
     * handler.
     */
    public String sessionId;

    public DownloadSessionHandler(String contentId, Handler handler, Runnable sessionTask, AppDatabase database) {
        this.contentId = contentId;
        this.handler = handler;
        this.sessionTask = sessionTask;
        this.database = database;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
