/*
 * Responds to audio focus changes by switching play-when-ready on a player held by one of two
 * kinds of target. The type fixed at construction decides whether the target is read as a
 * VdoPlayerFragment2 or a VdoPlayerUiPlatformView. The player is looked up on each event, so one
 * assigned after this listener was built is still used.
 */
package app.player2;

import android.media.AudioManager;

import vdo.flutter.bridge.VdoPlayerUiPlatformView;

import playback.Player;

/**
 * type 0 expects a VdoPlayerFragment2 target, any other type a VdoPlayerUiPlatformView.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int type;
    public final Object value;

    public AudioFocusListener(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        Player player;
        // The target is cast only inside a loss or gain branch, so any other focus change returns
        // without touching it.
        int type = this.type;
        Object target = this.value;
        // Stays false on the loss path, which is the value passed to the player on a loss.
        boolean gained = false;
        // -1 is AUDIOFOCUS_LOSS, 1 is AUDIOFOCUS_GAIN; other changes are ignored
        switch (type) {
            case 0:
                // Fragments without a localPlayer, or with playerUnavailable, ignore focus changes.
                if (focusChange == -1) {
                    VdoPlayerFragment2 fragment = (VdoPlayerFragment2) target;
                    player = fragment.localPlayer;
                    if (player == null || fragment.playerUnavailable) {
                        return;
                    }
                    break;
                } else if (focusChange == 1) {
                    VdoPlayerFragment2 fragment = (VdoPlayerFragment2) target;
                    player = fragment.localPlayer;
                    if (player == null || fragment.playerUnavailable) {
                        return;
                    }
                    gained = true;
                    break;
                }
                return;
            // Every type other than 0 lands here; platform views need only a non-null player, with
            // no playerUnavailable check, e.g. type 3 with focusChange 1 and a player set calls
            // setPlayWhenReady(true).
            default:
                if (focusChange == -1) {
                    player = ((VdoPlayerUiPlatformView) target).player;
                    if (player == null) {
                        return;
                    }
                    break;
                } else if (focusChange == 1) {
                    player = ((VdoPlayerUiPlatformView) target).player;
                    if (player == null) {
                        return;
                    }
                    gained = true;
                    break;
                }
                return;
        }
        // Loss calls setPlayWhenReady(false) and gain calls setPlayWhenReady(true); a missing player
        // returns before this point.
        player.setPlayWhenReady(gained);
    }
}
