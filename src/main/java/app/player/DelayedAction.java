/*
 * Runs one of three deferred player actions on a ResumeSettings host, chosen by the mode fixed at
 * construction. Mode 0 seeks the player by the host's accumulated seekSeconds and moves the
 * seekbar to match. Mode 1 ends a seek gesture by resetting the host's gesture state and restoring
 * the loading spinner. Any other mode hides the host's overlay, label and arrow views. Modes 0 and
 * 1 reach the player fragment through bridge.host and its owner, and they do nothing when that
 * fragment reports playerUnavailable.
 */
package app.player;

import app.compat.CharArrayHolder;
import app.download.FlutterBridge;
import app.player2.VdoPlayerFragment2;
import app.player3.VdoControlView;
import playback.FragmentInitListener;
import playback.Player;

public final class DelayedAction implements Runnable {
    public final int mode;
    public final ResumeSettings host;

    public DelayedAction(ResumeSettings resumeSettings, int mode) {
        this.mode = mode;
        this.host = resumeSettings;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                // seek by the accumulated number of seconds
                ResumeSettings resumeSettings = this.host;
                FlutterBridge bridge = resumeSettings.bridge;
                int seconds = resumeSettings.seekSeconds;
                // The casts assume bridge.host is a FragmentInitListener whose owner is a
                // VdoPlayerFragment2; any other type throws ClassCastException.
                VdoPlayerFragment2 vdoPlayerFragment2 = (VdoPlayerFragment2) ((FragmentInitListener) bridge.host).owner;
                // When playerUnavailable is set, nothing happens.
                if (!vdoPlayerFragment2.playerUnavailable) {
                    vdoPlayerFragment2.usageLogger.logUsage();
                    if (vdoPlayerFragment2.localPlayer != null) {
                        VdoControlView vdoControlView = vdoPlayerFragment2.controlView;
                        // Mode 1 sets this flag back to false.
                        vdoControlView.isSpinnerHidden = true;
                        Player videoPlayer = vdoControlView.player;
                        if (videoPlayer != null) {
                            videoPlayer.getState();
                        }
                        // The target is seekSeconds in milliseconds added to
                        // localPlayer.getPosition(). For example, 10 s with 60000 gives 70000. The
                        // seekbar receives it cast to int.
                        vdoPlayerFragment2.controlView.setSeekbarProgress((int) (((long) (seconds * 1000)) + vdoPlayerFragment2.localPlayer.getPosition()));
                        Player localPlayer = vdoPlayerFragment2.localPlayer;
                        // The seek target is computed again from a fresh getPosition() call in
                        // long arithmetic, so it is not limited to the int range that the seekbar
                        // value is cast to.
                        localPlayer.seekTo((((long) seconds) * 1000) + localPlayer.getPosition());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ResumeSettings resumeSettings2 = this.host;
                resumeSettings2.gestureHandler.setActive(false);
                resumeSettings2.tapCount = 0;
                resumeSettings2.seekFinished = true;
                VdoPlayerFragment2 vdoPlayerFragment3 = (VdoPlayerFragment2) ((FragmentInitListener) resumeSettings2.bridge.host).owner;
                if (!vdoPlayerFragment3.playerUnavailable) {
                    VdoControlView vdoControlView2 = vdoPlayerFragment3.controlView;
                    vdoControlView2.isSpinnerHidden = false;
                    Player videoPlayer2 = vdoControlView2.player;
                    // Without a player, the state defaults to 1, so the spinner is shown only when
                    // a player exists and reports state 2.
                    vdoControlView2.setSpinnerVisible((videoPlayer2 != null ? videoPlayer2.getState() : 1) == 2);
                    return;
                }
                return;
            default:
                // Visibility 8 is View.GONE. Any exception, such as a null view, is caught and
                // dropped, so the runnable returns quietly.
                try {
                    this.host.overlayView.setVisibility(8);
                    this.host.labelView.setVisibility(8);
                    this.host.arrowsView.setVisibility(8);
                    return;
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    char[] chars = CharArrayHolder.chars;
                    return;
                }
        }
    }
}
