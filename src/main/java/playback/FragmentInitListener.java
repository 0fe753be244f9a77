/*
 * Routes player initialization callbacks to one of three fragment types, chosen by kind, and each
 * callback casts owner to that type. Kinds 0 and 1 clear the fragment's initPending flag and post
 * follow-up work to the fragment's handler, so the fragment reacts later on that handler. The
 * default kind acts inline. On success it stores the player, wires the control view, may load
 * initParams, forwards to the fragment's own playerListener and may hand over to the cast path. On
 * failure or reset it marks playerUnavailable, resets the controls where needed and forwards the
 * event.
 */
package playback;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import co.ivyonline.app.R;

import com.ralronia.aegis.player.VdoPlayerFragment;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import com.ralronia.aegis.ui.view.VdoPlayerControlView;

import app.download.FlutterBridge;
import app.player.AudioFocusHelper;
import app.player.ResumeSettings;
import app.player2.VdoPlayerFragment2;
import app.usage.UsageLogger;
import cast.vdo.CastVdoPlayer;
import app.model.ErrorReport;
import player.DispatchRunnable;
import compat.DrawableLoader;
import compat.ResourcesState;
import tasks.ThreadTask;

public final class FragmentInitListener implements PlayerListener
{
    public final int kind;   // 0 = VdoPlayerFragment, 1 = Support variant, otherwise VdoPlayerFragment2
    /**
     * Must be an instance of the fragment type that matches kind; every callback casts it, and a
     * mismatch throws ClassCastException.
     */
    public final Object owner;

    public FragmentInitListener(int kind, Object owner)
    {
        this.kind = kind; this.owner = owner;
    }

    @Override
    public final void onSuccess(PlaybackInfo info, Player player, boolean startPlayback)
    {
        switch (kind)
        {
            case 0:
            {
                VdoPlayerFragment f = (VdoPlayerFragment) owner;
                f.initPending = false;
                // The player travels inside the posted runnable, so kind 0 does nothing else with
                // it during this call.
                f.handler.post(new DispatchRunnable(this, 6, player));
                return;
            }
            case 1:
            {
                VdoPlayerSupportFragment f = (VdoPlayerSupportFragment) owner;
                f.initPending = false;
                // Kind 1 registers its eventHandler right away, before initTask is posted, so
                // events the player emits before that task runs still reach the fragment.
                player.addListener(f.eventHandler);
                f.handler.post(f.initTask);
                return;
            }
            default:
            {
                Log.i("VdoPlayerUIFragment", "onInitializationSuccess");
                VdoPlayerFragment2 f = (VdoPlayerFragment2) owner;
                f.playerUnavailable = false;
                // localPlayer is set whether or not the control view exists.
                f.localPlayer = player;
                // With no control view, localPlayerListener is never added to the player and none
                // of the control listeners or the touch handler are wired.
                if (f.controlView != null)
                {
                    Log.i("VdoPlayerUIFragment", "onInitializationSuccess addPlaybackEventListener");
                    player.addListener(f.localPlayerListener);
                    f.controlView.setPlayer(player);
                    f.controlView.setPipRequestListener(f.pipRequestListener);
                    f.controlView.setFullscreenActionListener(f.fullscreenActionListener);
                    f.controlView.setControllerVisibilityListener(f.controllerVisibilityListener);
                    f.controlView.setMenuListener(f.menuListener);
                    // The touch listener is given the fast-forward view and both hint views, and
                    // setOnTouchListener replaces any touch listener the control view had before.
                    ResumeSettings touch = new ResumeSettings(f.requireContext(), f.controlView, f.fastForwardView,
                        f.rightHint, f.leftHint, new FlutterBridge(this));
                    f.controlView.setOnTouchListener(touch);
                }

                // Media loads only when the caller asked to start and the fragment has initParams;
                // if either is missing, this call loads nothing. loadMedia is requested before
                // playerListener.onSuccess runs below.
                if (startPlayback && f.initParams != null)
                {
                    player.loadMedia(f.initParams);
                }

                f.playerListener.onSuccess(info, player, startPlayback);

                // switchPlayer runs only when castPlayer exists and has no remote client. Usage
                // is logged before that check.
                CastVdoPlayer cp = f.castPlayer;
                if (cp != null)
                {
                    UsageLogger checker = cp.threadChecker;
                    if (checker != null) checker.logUsage();
                    boolean isLocal = cp.remoteClient == null;
                    if (isLocal)
                    {
                        f.switchPlayer(player, startPlayback);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onError(PlaybackInfo info, ErrorReport err)
    {
        switch (kind)
        {
            case 0:
            {
                VdoPlayerFragment f = (VdoPlayerFragment) owner;
                f.initPending = false;
                // Kinds 0 and 1 pass the error to their handler inside a runnable instead of
                // handling it during this call.
                f.handler.post(new DispatchRunnable(this, 7, err));
                return;
            }
            case 1:
            {
                VdoPlayerSupportFragment f = (VdoPlayerSupportFragment) owner;
                f.initPending = false;
                f.handler.post(new DispatchRunnable(this, 8, err));
                return;
            }
            default:
            {
                VdoPlayerFragment2 f = (VdoPlayerFragment2) owner;
                // Failure and reset set playerUnavailable to true, while success sets it to false.
                f.playerUnavailable = true;
                // err must be non-null, because its errorCode and errorMessage are read for this
                // log before the error is forwarded.
                Log.e("VdoPlayerUIFragment", "onInitializationFailure: errorCode = " + err.errorCode + ": " + err.errorMessage);
                f.playerListener.onError(info, err);
                return;
            }
        }
    }

    @Override
    public final void onReset()
    {
        // Kind 0 leaves its flag unchanged on reset, while kind 1 clears initPending.
        switch (kind)
        {
            case 0:
            {
                VdoPlayerFragment f = (VdoPlayerFragment) owner;
                f.handler.post(new ThreadTask(19, this));
                return;
            }
            case 1:
            {
                VdoPlayerSupportFragment f = (VdoPlayerSupportFragment) owner;
                f.initPending = false;
                f.handler.post(new ThreadTask(21, this));
                return;
            }
            default:
            {
                VdoPlayerFragment2 f = (VdoPlayerFragment2) owner;
                f.playerUnavailable = true;
                VdoPlayerControlView cv = f.controlView;
                if (cv != null)
                {
                    // A new restartHandler bound to this listener replaces any earlier one on the
                    // control view.
                    cv.restartHandler = new app.handler.ChannelHandler(13, this);
                    // Cancels any pending post of cv.hideRunnable before the controls are reset.
                    cv.removeCallbacks(cv.hideRunnable);
                    Resources r = cv.getResources();
                    ThreadLocal threadLocal = ResourcesState.tempValue;
                    // The play icon replaces whatever the play/pause button showed, so after a
                    // reset the button shows the play state.
                    Drawable d = DrawableLoader.getDrawable(r, R.drawable.vdo_ic_play, null);
                    cv.playPauseButton.setImageDrawable(d);
                    // INVISIBLE views keep their layout space; the spinner below is GONE and gives up its space.
                    cv.seekbar.setVisibility(View.INVISIBLE);
                    cv.positionText.setVisibility(View.INVISIBLE);
                    cv.durationText.setVisibility(View.INVISIBLE);
                    View cp = cv.saveOfflineButton;
                    // saveOfflineButton is the only view here that is null-checked.
                    if (cp != null) cp.setVisibility(View.INVISIBLE);
                    cv.seekBackButton.setVisibility(View.INVISIBLE);
                    cv.seekForwardButton.setVisibility(View.INVISIBLE);
                    cv.speedButton.setVisibility(View.INVISIBLE);
                    cv.captionsButton.setVisibility(View.INVISIBLE);
                    cv.qualityButton.setVisibility(View.INVISIBLE);
                    cv.settingsButton.setVisibility(View.INVISIBLE);
                    cv.searchButton.setVisibility(View.INVISIBLE);
                    cv.chaptersButton.setVisibility(View.INVISIBLE);
                    cv.lockButton.setVisibility(View.INVISIBLE);
                    cv.loadingSpinner.setVisibility(View.GONE);
                    // playerReset is set before updateControlsVisibility is called, so that call
                    // runs with the flag already true.
                    cv.playerReset = true;
                    cv.updateControlsVisibility();
                }
                AudioFocusHelper orient = f.audioFocusHelper;
                // Audio focus is abandoned only when the fragment has a helper; without one, this
                // step is skipped.
                if (orient != null) orient.abandonAudioFocus();
                // The fragment's playerListener hears of the reset last, after the controls and
                // audio focus are handled, whether or not a control view existed.
                f.playerListener.onReset();
                return;
            }
        }
    }
}
