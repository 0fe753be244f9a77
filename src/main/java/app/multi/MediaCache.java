/*
 * Collects one media item's analytics under its own lock. logEvent appends a JSON event holding
 * the type, the data and the seconds since creation, plus the session id when it is already known.
 * stampEvents, run as sessionTask, adds the id to earlier events that lack it. invalidate stops
 * new events but keeps the ones already logged.
 */
package app.multi;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics session of one media item: the events logged while it plays, its latest playback
 * status and the seconds watched. Events logged before the server's session id is known get it
 * when sessionTask runs. A closed session takes no more events.
 */
public class MediaCache {

    public final String name;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final JSONArray events = new JSONArray();
    /**
     * elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes.
     */
    public final long startTime = SystemClock.elapsedRealtime();
    public final Runnable sessionTask = this::stampEvents;
    public String sessionId;
    public boolean closed;
    public JSONObject videoInfo;
    public Object duration;
    public long metaLoadTime;
    public String format;
    public String lastFormat;
    public long syncTime;
    public String status;
    public int secondsPlayed;
    public int lastSecond;

    public MediaCache(String name) {
        this.name = name;
    }

    public final synchronized void logEvent(String type, String data) {
        if (closed) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("type", type);
            event.put("data", data);
            event.put("time", getSessionTime());
            if (sessionId != null) {
                event.put("sessionId", sessionId);
            }
            events.put(event);
        } catch (JSONException ignored) {
        }
    }

    public final synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final synchronized void update(String status) {
        this.status = status;
    }

    public final void sendStatus(String status) {
        // update and logEvent each take the lock separately, so another thread's event can fall
        // between the status change and its log entry.
        update(status);
        logEvent("status", status);
    }

    public final synchronized void onSecondPlayed(int second) {
        // Every call counts one second, even for a repeated second number; lastSecond keeps only
        // the latest.
        secondsPlayed++;
        lastSecond = second;
    }

    /** Seconds since this session started. */
    public final int getSessionTime() {
        // Integer division truncates: 2,999 ms after start gives 2.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public final synchronized void invalidate() {
        closed = true;
    }

    private synchronized void stampEvents() {
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            // With no session id yet, the events stay unstamped, and a later run can stamp them.
            if (event != null && !event.has("sessionId") && sessionId != null) {
                try {
                    event.put("sessionId", sessionId);
                } catch (JSONException ignored) {
                }
            }
        }
    }
}
