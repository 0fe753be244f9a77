package media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import castframework.CastSession;

import castmedia.LoadRequest;
import castmedia.SeekOptions;

import com.google.android.gms.cast.MediaInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import j6.h_2;
import j6.k_2;
import j6.p_2;

/** Stand-in for the Cast SDK's RemoteMediaClient (also j6.l_2, j6.RemoteMediaClient, castremote.RemotePlayer) and the session's volume client: plays the receiver. */
public class RemoteMediaClient {
    // A load plays (or, without autoplay, pauses) the media from the requested position; the
    // position moves with the clock while playing; play and seeks stop at the media's length; the
    // status and progress go to the callbacks (i) and the progress listeners.
    public static final int IDLE = 1;
    public static final int PLAYING = 2;
    public static final int PAUSED = 3;

    public final CastSession session;
    public final List<h_2> i = new CopyOnWriteArrayList<>();
    public double volume = 1.0;
    private final Map<k_2, Runnable> progressListeners = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaInfo mediaInfo;
    /** The active track ids of the loaded media, as its media status tells them. */
    public long[] activeTrackIds;
    private int playerState = IDLE;
    private double rate = 1.0;
    private long basePosition;
    private long baseTime;

    public RemoteMediaClient(CastSession session) {
        this.session = session;
    }

    /** Whether the device is connected. */
    public boolean hasSession() {
        return session.isConnected();
    }

    /** Throws unless the device is connected. */
    public void refreshState() {
        if (!hasSession()) {
            throw new IllegalStateException("Not connected to a device");
        }
    }

    /** Runs a call built with a RequestBuilder against this client; the kind of call is not used here. */
    public void sendRequest(int kind, connection.RequestBuilder call) {
        ((Runnable) call.executor).run();
    }

    public void v(h_2 callback) {
        i.add(callback);
    }

    /** Adds a progress listener, told the position and duration every periodMs while media is loaded. */
    public void a(k_2 listener, long periodMs) {
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (progressListeners.get(listener) != this) {
                    return;
                }
                if (mediaInfo != null) {
                    long position = c();
                    listener.a(position, h());
                }
                handler.postDelayed(this, periodMs);
            }
        };
        progressListeners.put(listener, tick);
        handler.postDelayed(tick, periodMs);
    }

    public void w(k_2 listener) {
        Runnable tick = progressListeners.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    /** Loads the request's media: it plays (or waits paused, without autoplay) from the request's position. */
    public void load(LoadRequest request) {
        // The stub applies the load locally and runs the callbacks before returning, whereas the
        // Cast SDK sends the load to the receiver and reports the new status only when it answers.
        mediaInfo = request.mediaInfo;
        activeTrackIds = request.activeTrackIds;
        rate = request.playbackRate;
        basePosition = request.currentTime;
        baseTime = SystemClock.elapsedRealtime();
        setState(Boolean.FALSE.equals(request.autoplay) ? PAUSED : PLAYING);
    }

    public boolean hasMediaSession() {
        return hasSession() && mediaInfo != null;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** The media status: the loaded media, or null when none is loaded. */
    public MediaInfo f() {
        return mediaInfo;
    }

    /** The player state: 1 idle, 2 playing, 3 paused. */
    public int g() {
        c();
        return playerState;
    }

    /** Whether the media is paused. */
    public boolean m() {
        return g() == PAUSED;
    }

    /** The position now, in ms; media that plays to its end leaves the receiver idle. */
    public long c() {
        if (playerState != PLAYING) {
            return basePosition;
        }
        long position = basePosition + (long) ((SystemClock.elapsedRealtime() - baseTime) * rate);
        long duration = h();
        if (duration > 0 && position >= duration) {
            basePosition = duration;
            setState(IDLE);
            return duration;
        }
        return position;
    }

    /**
     * The loaded media's length in ms, -1 when unknown: its streamDuration when the sender gives
     * one, else the "duration" in seconds of the meta that the sender put in the custom data.
     */
    public long h() {
        if (mediaInfo == null) {
            return -1;
        }
        if (mediaInfo.streamDuration > 0 || mediaInfo.L == null) {
            return mediaInfo.streamDuration;
        }
        try {
            long seconds = new JSONObject(mediaInfo.L.optString("meta")).optLong("duration");
            return seconds > 0 ? seconds * 1000 : -1;
        } catch (JSONException e) {
            return -1;
        }
    }

    /** Plays the loaded media. */
    public void x() {
        if (mediaInfo != null) {
            basePosition = c();
            baseTime = SystemClock.elapsedRealtime();
            setState(PLAYING);
        }
    }

    /** Pauses the media. */
    public void pause() {
        long position = c();
        if (playerState == PLAYING) {
            basePosition = position;
            setState(PAUSED);
        }
    }

    public void seek(SeekOptions options) {
        if (mediaInfo != null) {
            long duration = h();
            basePosition = duration > 0 ? Math.min(options.position, duration) : options.position;
            baseTime = SystemClock.elapsedRealtime();
            notifyStatus();
        }
    }

    /** Plays the loaded media. */
    public void s() {
        x();
    }

    /** Pauses the media. */
    public void r() {
        pause();
    }

    /** Sets the playback rate. */
    public void A(double rate) {
        basePosition = c();
        baseTime = SystemClock.elapsedRealtime();
        this.rate = rate;
    }

    /** The answer to a request made without a connected device: nothing is sent. */
    public static void D() {
    }

    /** Sends a request to the receiver's media channel. */
    public static void M(p_2 request) {
        request.run();
    }

    /** Stops the media: the receiver goes idle and holds none. */
    public void stopMedia() {
        basePosition = c();
        mediaInfo = null;
        setState(IDLE);
    }

    private void setState(int state) {
        playerState = state;
        notifyStatus();
    }

    private void notifyStatus() {
        for (h_2 callback : i) {
            callback.h();
        }
    }

    /** Whether the device is connected. */
    public boolean isConnected() {
        return hasSession();
    }

    /** Whether the loaded media can be seeked: it has a known length. */
    public boolean isSeekable() {
        return h() > 0;
    }

    /** The media status as the player fragment reads it: aspectX the player state, aspectY the idle reason (1 finished). */
    public Status getOptions() {
        Status status = new Status();
        status.aspectX = g();
        status.aspectY = status.aspectX == IDLE ? 1 : 0;
        return status;
    }

    public static final class Status {
        public int aspectX;
        public int aspectY;
    }
}
