/*
 * Turns double taps on the player into stepped seeks. A GestureDetector feeds TapHandler; the
 * first double tap makes it active, and after that single taps also call tap. Each tap restarts
 * three delayed tasks on a main-thread Handler, so the seek and end tasks fire only once taps stop
 * for their delays. The series state (seekSeconds, tapCount, seekFinished) lives here, and the
 * DelayedAction tasks and the hint's animation listener are each handed this instance.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import app.download.FlutterBridge;
import app.player3.VdoControlView;

import co.ivyonline.app.R;

/**
 * Double-tap seeking on the player: a double tap on the right half steps forward and on the left
 * half back, by the control view's step; further taps of the series add steps. The sum is sought
 * once the taps pause (seekTask), the series then ends (endTask), and the hint views hide 1.5 s after
 * their animation starts (hideTask).
 */
public final class ResumeSettings implements View.OnTouchListener {
    /**
     * The seek task fires 100 ms before the end task, so the sum is sought before the series is
     * closed.
     */
    public static final long SEEK_DELAY_MS = 600;
    public static final long END_DELAY_MS = 700;

    public final VdoControlView controlView;
    public final View overlayView;
    public final TextView labelView;
    public final TextView arrowsView;
    public final FlutterBridge bridge;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable seekTask = new DelayedAction(this, 0);
    public final Runnable endTask = new DelayedAction(this, 1);
    public final Runnable hideTask = new DelayedAction(this, 2);
    public final TapHandler gestureHandler = new TapHandler();
    public final GestureDetector detector;
    public int seekSeconds;
    public int tapCount;
    /**
     * Starts true, so the first tap begins a new sum from zero.
     */
    public boolean seekFinished = true;

    public ResumeSettings(Context context, VdoControlView controlView, View overlayView, TextView labelView, TextView arrowsView, FlutterBridge bridge) {
        this.controlView = controlView;
        this.overlayView = overlayView;
        this.labelView = labelView;
        this.arrowsView = arrowsView;
        this.bridge = bridge;
        // Field initializers run before the constructor body, so gestureHandler already exists
        // when the detector is built.
        detector = new GestureDetector(context, gestureHandler);
    }

    /** Taps of a seek series are kept from the controls; other touches reach them too. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        // The detector sees every event, but the touch is consumed only while a series is active.
        return gestureHandler.active;
    }

    /** Adds one step to the series and shows its sum on the side that was tapped. */
    public void tap(boolean forward) {
        // Only a finished series resets the sum; taps within one series keep adding to it.
        if (seekFinished) {
            seekFinished = false;
            seekSeconds = 0;
        }
        tapCount++;
        // Example: with 10 s steps, forward, forward, back gives 10 + 10 - 10 = 10.
        seekSeconds += forward ? controlView.forwardSeconds : -controlView.rewindSeconds;
        // Removing all three tasks before posting again restarts the timers from this tap, so a
        // series ends 700 ms after its last tap.
        handler.removeCallbacks(seekTask);
        handler.removeCallbacks(endTask);
        handler.removeCallbacks(hideTask);
        TextView hint = forward ? labelView : arrowsView;
        (forward ? arrowsView : labelView).setVisibility(View.GONE);
        // The absolute value is shown, so a sum of -20 reads as 20 on the back side.
        hint.setText(hint.getContext().getString(R.string.vdo_seek_seconds, Math.abs(seekSeconds)));
        overlayView.setVisibility(View.VISIBLE);
        hint.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0.4f, 1f);
        animation.setDuration(200);
        animation.setAnimationListener(new HintAnimationListener(this));
        hint.startAnimation(animation);
        handler.postDelayed(seekTask, SEEK_DELAY_MS);
        handler.postDelayed(endTask, END_DELAY_MS);
    }

    /** Hears the taps; active while a seek series runs. */
    public final class TapHandler extends GestureDetector.SimpleOnGestureListener {
        public boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Only an explicit FALSE turns the feature off; a missing config or a null flag leaves
            // double tap on.
            if (controlView.playerOptionConfig != null && Boolean.FALSE.equals(controlView.playerOptionConfig.enableDoubleTapSkip)) {
                return false;
            }
            setActive(true);
            // A tap exactly on the midpoint counts as back, because the test is strictly greater
            // than.
            tap(event.getX() > controlView.getWidth() / 2f);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (active) {
                // The double tap has already called tap once; single taps after it extend the
                // series for as long as active stays set.
                tap(event.getX() > controlView.getWidth() / 2f);
            }
            return active;
        }
    }
}
