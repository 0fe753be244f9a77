/*
 * Implements three listener interfaces in one class, but each instance serves just one of them:
 * the constructor used fixes kind and the type of owner, and each callback casts owner to the type
 * it expects. Calling a callback of another interface on an instance throws ClassCastException.
 * The download callbacks move to the main thread before touching the picker's views, and each
 * checks that the binding still exists, so a result that arrives after the picker is gone is
 * dropped.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.captions.CaptionError;
import app.captions.SearchTextListener;
import app.download.StatusListener;
import app.model.ErrorReport;
import app.playback.PlaybackRequest;
import app.player2.VdoPlayerFragment2;
import app.player3.VdoControlView;

import castframework.CastStateListener;

import java.util.List;

/**
 * One listener for three owners, chosen by the constructor: the player fragment hears the Cast
 * state (the cast overlay replaces the controls while a device is connected), the control view
 * hears whether the selected captions can be searched (the search button shows), and the download
 * picker hears the download options of its media (the tracks are listed, or the error is shown).
 */
public final class OptionListener implements CastStateListener, SearchTextListener, StatusListener {
    /** CastState.CONNECTED. */
    public static final int CAST_CONNECTED = 4;

    public final int kind;
    public final Object owner;

    public OptionListener(VdoPlayerFragment2 fragment) {
        this(0, fragment);
    }

    public OptionListener(VdoControlView controlView) {
        this(1, controlView);
    }

    public OptionListener(OptionSelectorDialog dialog) {
        this(2, dialog);
    }

    private OptionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCastStateChanged(int state) {
        VdoPlayerFragment2 fragment = (VdoPlayerFragment2) owner;
        // Either view may be missing before the layout exists; the state change is then ignored
        // and not applied later.
        if (fragment.castConnectView == null || fragment.controlView == null) {
            return;
        }
        // Only the connected state swaps the views; every other state, including connecting, shows
        // the controls.
        boolean connected = state == CAST_CONNECTED;
        fragment.castConnectView.setVisibility(connected ? View.VISIBLE : View.GONE);
        fragment.controlView.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResults(List results) {
        VdoControlView controlView = (VdoControlView) owner;
        // Any result list, even an empty one, shows the search button; only a caption error hides
        // it.
        controlView.setViewVisibility(controlView.searchButton, View.VISIBLE);
    }

    @Override
    public void onError(CaptionError error) {
        VdoControlView controlView = (VdoControlView) owner;
        controlView.setViewVisibility(controlView.searchButton, View.GONE);
    }

    /** The options arrive on a worker thread; the picker lists them on the main thread. */
    @Override
    public void onReady(PlaybackRequest request) {
        OptionSelectorDialog dialog = (OptionSelectorDialog) owner;
        new Handler(Looper.getMainLooper()).post(() -> {
            // A dismissed picker has no binding or no context, so the options are dropped.
            if (dialog.binding == null || dialog.getContext() == null) {
                return;
            }
            dialog.binding.llProgress.setVisibility(View.GONE);
            dialog.binding.scrollView.setVisibility(View.VISIBLE);
            // Media without metadata is given a duration of 0.
            dialog.applyTrackOptions(request, request.metadata != null ? request.metadata.duration : 0L);
        });
    }

    @Override
    public void onError(ErrorReport errorReport) {
        OptionSelectorDialog dialog = (OptionSelectorDialog) owner;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog.binding == null) {
                return;
            }
            dialog.binding.llProgress.setVisibility(View.GONE);
            // Example: message "Not found" with code 404 shows as "Not found (404)".
            dialog.binding.msgText.setText(errorReport.errorMessage + " (" + errorReport.errorCode + ")");
        });
    }
}
