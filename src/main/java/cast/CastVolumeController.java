/*
 * Drives one SeekBar from whichever VolumeController is current: a SessionVolumeController when a
 * cast session exists, otherwise a StreamVolumeController. The constructor picks the first
 * controller; f starts it, attaches this as the bar's listener and registers for session events,
 * and h undoes all three. User drags flow through onProgressChanged into controller.setVolume,
 * while controllers push readings back through updateProgress. Session end and resume callbacks
 * replace the controller, stopping the old one before starting the new one.
 */
package cast;

import android.content.Context;
import android.widget.SeekBar;

import androidx.lifecycle.d_2;
import androidx.lifecycle.s;

import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity;

import kotlin.jvm.internal.Intrinsics;

import volume.VolumeController;

import castframework.CastSession;
import session.SessionManager;
import session.SessionManagerListener;

/**
 * Binds a SeekBar to either the current cast session's volume or the local stream volume, and
 * swaps the backing controller when a session ends, starts or resumes.
 */
public final class CastVolumeController implements SeekBar.OnSeekBarChangeListener, d_2, SessionManagerListener<CastSession>
{
    public final Context context;
    public final SessionManager sessionManager;
    public final SeekBar seekBar;
    /**
     * Replaced on session start, resume or end; f and h act on whichever instance is current when
     * they run.
     */
    public VolumeController controller;

    public CastVolumeController(final CustomExpandedControlsActivity context, final SessionManager sessionManager, final SeekBar seekBar) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.seekBar = seekBar;
        // Turns off the bar's own saved-state restore, so its position comes from the controller
        // through updateProgress.
        this.seekBar.setSaveEnabled(false);
        VolumeController controller = null;
        // Chosen once here; later switches happen in the session callbacks, which only fire after
        // f registers this listener.
        if (sessionManager.getCurrentCastSession() != null) {
            final CastSession currentCastSession = sessionManager.getCurrentCastSession();
            Intrinsics.checkNotNull(currentCastSession);
            controller = new SessionVolumeController(currentCastSession, this);
        }
        else {
            controller = new StreamVolumeController(context, this);
        }
        this.controller = controller;
    }

    @Override
    public final void f(final s s) {
        this.controller.start();
        this.seekBar.setOnSeekBarChangeListener(this);
        this.sessionManager.addSessionManagerListener(this);
    }

    @Override
    public final void h(final s s) {
        this.controller.stop();
        this.seekBar.setOnSeekBarChangeListener(null);
        this.sessionManager.removeSessionManagerListener(this);
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Forwards every change whether or not fromUser is set; updates made by updateProgress
        // never reach here because it detaches this listener first.
        this.controller.setVolume(progress);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onSessionStarting(final CastSession castSession) {
        Intrinsics.checkNotNullParameter(castSession, "session");
    }

    @Override
    public final void onSessionStarted(final CastSession castSession, final String sessionId) {
        Intrinsics.checkNotNullParameter(castSession, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        // A started session takes over as a resumed one does.
        this.onSessionResumed(castSession, sessionId);
    }

    @Override
    public final void onSessionStartFailed(final CastSession castSession, final int n) {
        Intrinsics.checkNotNullParameter(castSession, "session");
    }

    @Override
    public final void onSessionEnding(final CastSession castSession) {
        Intrinsics.checkNotNullParameter(castSession, "session");
    }

    @Override
    public final void onSessionEnded(final CastSession castSession, final int n) {
        Intrinsics.checkNotNullParameter(castSession, "session");
        // The old controller is stopped before the stream one starts, so a session controller's
        // observer is removed before the bar is refilled from the local stream volume.
        final StreamVolumeController streamVolumeController = new StreamVolumeController(this.context, this);
        this.controller.stop();
        this.controller = streamVolumeController;
        streamVolumeController.start();
    }

    @Override
    public final void onSessionEndFailed(final CastSession castSession, final int n) {
        Intrinsics.checkNotNullParameter(castSession, "session");
    }

    @Override
    public final void onSessionResumed(final CastSession castSession, final String sessionId) {
        Intrinsics.checkNotNullParameter(castSession, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        // A fresh SessionVolumeController is built for the given session; the previous controller,
        // session or stream, is stopped first so it no longer updates the bar.
        final SessionVolumeController sessionVolumeController = new SessionVolumeController(castSession, this);
        this.controller.stop();
        this.controller = sessionVolumeController;
        sessionVolumeController.start();
    }

    @Override
    public final void onSessionResumeFailed(final CastSession castSession, final int n) {
        Intrinsics.checkNotNullParameter(castSession, "session");
    }

    @Override
    public final void onSessionSuspended(final CastSession castSession, final boolean b) {
        Intrinsics.checkNotNullParameter(castSession, "session");
    }

    public final void updateProgress(final int progress, final int max) {
        // Detaching the listener while max and progress change keeps these updates from being sent
        // back to setVolume; for example a session reporting level 10 of 20 moves the bar without
        // echoing a volume request.
        this.seekBar.setOnSeekBarChangeListener(null);
        this.seekBar.setMax(max);
        this.seekBar.setProgress(progress);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void a(final s s) {
    }

    @Override
    public final void b(final s s) {
    }

    @Override
    public final void c(final s s) {
    }

    @Override
    public final void e(final s s) {
    }
}
