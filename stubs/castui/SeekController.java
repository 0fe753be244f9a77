package castui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import castframework.CastContext;
import castframework.CastSession;

import java.util.ArrayList;
import java.util.List;

import j6.h_2;
import j6.k_2;

import media.RemoteMediaClient;

import session.SessionManagerListener;

/** Stand-in for the Cast SDK's UIMediaController (B0): shows the current session's media on the bound views; progressSupport is itself. */
public class SeekController extends h_2 implements SessionManagerListener<CastSession>, k_2 {
    public final Activity activity;
    public final SeekController progressSupport = this;
    public final List<UIController> positionUpdaters = new ArrayList<>();
    public RemoteMediaClient remoteMediaClient;
    private final List<UIController> controllers = new ArrayList<>();

    public SeekController(Activity activity) {
        this.activity = activity;
        CastContext context = CastContext.sharedInstance;
        if (context != null) {
            context.getSessionManager().addSessionManagerListener(this);
            CastSession session = context.getSessionManager().getCurrentCastSession();
            if (session != null) {
                attach(session.getMediaClient());
            }
        }
    }

    public void bindView(Object view, UIController controller) {
        controllers.add(controller);
        controller.update(remoteMediaClient);
    }

    /** Shows play or pause on view by the media's state; a click pauses or plays. */
    public void bindPlayPauseToggle(ImageView view, Drawable play, Drawable pause, Drawable stop) {
        bindView(view, new UIController() {
            @Override
            public void update(RemoteMediaClient client) {
                // stop is never shown in this stub; UIMediaController shows the stop drawable when
                // a click would stop the media, as for live streams.
                view.setImageDrawable(client != null && client.g() == RemoteMediaClient.PLAYING ? pause : play);
            }
        });
        view.setOnClickListener(v -> {
            if (remoteMediaClient != null) {
                if (remoteMediaClient.g() == RemoteMediaClient.PLAYING) {
                    remoteMediaClient.pause();
                } else {
                    remoteMediaClient.x();
                }
            }
        });
    }

    /** The position of the media now, or 0 without one. */
    public long getPosition() {
        return remoteMediaClient != null ? remoteMediaClient.c() : 0;
    }

    public void dispose() {
        CastContext context = CastContext.sharedInstance;
        if (context != null) {
            context.getSessionManager().removeSessionManagerListener(this);
        }
        attach(null);
        controllers.clear();
    }

    private void attach(RemoteMediaClient client) {
        if (remoteMediaClient != null) {
            remoteMediaClient.i.remove(this);
            remoteMediaClient.w(this);
        }
        remoteMediaClient = client;
        if (client != null) {
            client.v(this);
            client.a(this, 1000L);
        }
        h();
    }

    @Override
    public void h() {
        for (UIController controller : new ArrayList<>(controllers)) {
            controller.update(remoteMediaClient);
        }
    }

    @Override
    public void a(long position, long duration) {
        for (UIController controller : new ArrayList<>(positionUpdaters)) {
            controller.update(remoteMediaClient);
        }
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        attach(session.getMediaClient());
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        attach(null);
    }

    @Override
    public void onSessionEndFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionResumed(CastSession session, String sessionId) {
        attach(session.getMediaClient());
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, boolean wasSuspended) {
    }

    /** The seek bar's listeners (Cast UI's renamed f0_2). */
    public final java.util.HashSet<Object> listeners = new java.util.HashSet<>();
    /** Where the seek bar's positions count from. */
    public final SeekRange positionSource = new SeekRange();

    /** The seekable range of the current media: it starts at 0 (no live window here) and ends at the media's length. */
    public final class SeekRange {
        public long getPosition() {
            return 0L;
        }

        public boolean isInRange(long position) {
            return position >= 0 && remoteMediaClient != null && remoteMediaClient.getMediaInfo() != null
                    && position <= remoteMediaClient.getMediaInfo().streamDuration;
        }
    }
}
