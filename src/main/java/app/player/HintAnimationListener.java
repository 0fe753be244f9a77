/*
 * Schedules the host's hideTask on the host's handler 1500 ms after a hint animation starts, so
 * hiding is timed from the start rather than the end; end and repeat events are ignored.
 */
package app.player;

import android.view.animation.Animation;

public final class HintAnimationListener implements Animation.AnimationListener {

    public final ResumeSettings owner;

    public HintAnimationListener(ResumeSettings resumeSettings) {
        this.owner = resumeSettings;
    }

    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        ResumeSettings resumeSettings = this.owner;
        resumeSettings.handler.postDelayed(resumeSettings.hideTask, 1500);
    }
}
