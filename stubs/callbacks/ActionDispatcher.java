package callbacks;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;

import app.playback2.ControllerInfo;
import app.playback2.MultiTaskRunnable;
import app.playback2.RequestContext;

/**
 * Stand-in for media3-session's callback on a controller's set-items request: once the items are
 * resolved, the request is applied to the session's playback (MultiTaskRunnable kind 1).
 */
public final class ActionDispatcher implements FutureCallback<Object> {
    public final Object holder;
    public final ControllerInfo controller;
    public final boolean play;

    public ActionDispatcher(Object holder, ControllerInfo controller, boolean play) {
        this.holder = holder;
        this.controller = controller;
        this.play = play;
    }

    @Override
    public void onSuccess(Object items) {
        new MultiTaskRunnable(this, (RequestContext) items, play, controller).run();
    }

    @Override
    public void onFailure(Throwable error) {
        Log.w("MediaSession", "set items failed", error);
    }
}
