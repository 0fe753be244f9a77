/*
 * Mirrors controller callbacks into a SessionHost's state. Each change to playback state,
 * metadata, queue info, queue or title replaces the host's PlaybackState with a copy that differs
 * in that one field, then schedules a debounced update on the handler. An extras change rebuilds
 * the host's session info and posts a task to the controller. A session event is forwarded to the
 * controller's listener as a custom command.
 */
package app.playback2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.w_2;
import checks.Assertions;
import collect.ParamConverter;
import compat.ControllerCallback;
import compat.MetadataInfo;
import compat.PlaybackStateInfo;
import compat.QueueInfo;
import handlers.MessageCallback;
import tasks.SessionTask;

import java.util.List;

public final class SessionCallbackHandler
extends ControllerCallback {
    public final SessionHost session;
    public final Handler handler;

    public SessionCallbackHandler(SessionHost sessionHost, Looper looper) {
        super();
        this.session = sessionHost;
        // The handler runs on the given looper and routes its messages to a MessageCallback
        // holding this instance.
        this.handler = new Handler(looper, new MessageCallback(4, this));
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateInfo playbackStateInfo) {
        SessionHost sessionHost = this.session;
        PlaybackState playbackState = sessionHost.state;
        // A new PlaybackState is built rather than mutated, and every other field is carried over
        // from the current one, so each callback keeps the changes made by the others.
        sessionHost.state = new PlaybackState(playbackStateInfo, playbackState.queueInfo, playbackState.metadata, playbackState.queue, playbackState.queueTitle, playbackState.settings, playbackState.mode, playbackState.status);
        this.scheduleUpdate();
    }

    @Override
    public final void onExtrasChanged(Bundle bundle) {
        SessionHost sessionHost = this.session;
        w_2 sessionInfo = sessionHost.sessionInfo;
        PlayerInfo playerInfo = (PlayerInfo)sessionInfo.a;
        CommandGroup commandGroup = (CommandGroup)sessionInfo.b;
        CommandSet commandSet = (CommandSet)sessionInfo.c;
        ParamConverter items = (ParamConverter)sessionInfo.d;
        // The first four values are carried over and the new bundle is added; the controller is
        // then told through a SessionTask.
        sessionHost.sessionInfo = new w_2(playerInfo, commandGroup, commandSet, items, bundle, null);
        sessionHost.controller.post(new SessionTask(this, 25, bundle));
    }

    @Override
    public final void onMetadataChanged(MetadataInfo metadataInfo) {
        SessionHost sessionHost = this.session;
        PlaybackState playbackState = sessionHost.state;
        sessionHost.state = new PlaybackState(playbackState.playbackState, playbackState.queueInfo, metadataInfo, playbackState.queue, playbackState.queueTitle, playbackState.settings, playbackState.mode, playbackState.status);
        this.scheduleUpdate();
    }

    @Override
    public final void onQueueInfoChanged(QueueInfo queueInfo) {
        SessionHost sessionHost = this.session;
        PlaybackState playbackState = sessionHost.state;
        QueueInfo sanitized = SessionHost.sanitizeQueueInfo(queueInfo);
        sessionHost.state = new PlaybackState(playbackState.playbackState, sanitized, playbackState.metadata, playbackState.queue, playbackState.queueTitle, playbackState.settings, playbackState.mode, playbackState.status);
        this.scheduleUpdate();
    }

    @Override
    public final void onQueueChanged(List list) {
        SessionHost sessionHost = this.session;
        PlaybackState playbackState = sessionHost.state;
        List sanitized = SessionHost.sanitizeQueue(list);
        sessionHost.state = new PlaybackState(playbackState.playbackState, playbackState.queueInfo, playbackState.metadata, sanitized, playbackState.queueTitle, playbackState.settings, playbackState.mode, playbackState.status);
        this.scheduleUpdate();
    }

    @Override
    public final void onQueueTitleChanged(CharSequence charSequence) {
        SessionHost sessionHost = this.session;
        PlaybackState playbackState = sessionHost.state;
        sessionHost.state = new PlaybackState(playbackState.playbackState, playbackState.queueInfo, playbackState.metadata, playbackState.queue, charSequence, playbackState.settings, playbackState.mode, playbackState.status);
        this.scheduleUpdate();
    }

    @Override
    public final void onSessionEvent(String event, Bundle bundle) {
        // A null event name is dropped without notifying anyone.
        if (event == null) {
            return;
        }
        SessionHost sessionHost = this.session;
        ServiceController serviceController = sessionHost.controller;
        // Asserts that the callback is running on the controller's looper before the listener is
        // called.
        Assertions.checkState(Looper.myLooper() == serviceController.getLooper());
        Bundle empty;
        MediaRequest mediaRequest = new MediaRequest(event, empty = Bundle.EMPTY);
        // A null bundle becomes Bundle.EMPTY, so the listener always receives non-null args; the
        // request itself always carries empty extras.
        Bundle args = bundle == null ? empty : bundle;
        serviceController.listener.onCustomCommand(sessionHost.controller, mediaRequest, args);
    }

    /**
     * Coalesces updates: while message 1 is pending, further calls add nothing. For example,
     * changes at 0, 100 and 300 ms produce one message, delivered about 500 ms after the first.
     */
    public final void scheduleUpdate() {
        Handler handler = this.handler;
        if (handler.hasMessages(1)) {
            return;
        }
        handler.sendEmptyMessageDelayed(1, 500L);
    }
}
