/*
 * Handles a list result by switching a VdoPlayerFragment2 between online and saved-offline UI,
 * using the ClippedMedia captured at construction; mode 0 always updates, while other modes update
 * only when the fragment is not already saved offline.
 */
package app.player2;

import app.download.ResultCallback;

import playback.ClippedMedia;

import java.util.List;

public final class PlaylistResultListener implements ResultCallback {
    public final int mode;
    public final VdoPlayerFragment2 player;
    public final ClippedMedia state;

    public PlaylistResultListener(VdoPlayerFragment2 player, ClippedMedia media, int mode) {
        this.mode = mode;
        this.player = player;
        this.state = media;
    }

    @Override // app.download.ResultCallback
    public final void onResult(List list) {
        int mode = this.mode;
        ClippedMedia media = this.state;
        VdoPlayerFragment2 player = this.player;
        switch (mode) {
            case 0:
                // getClass() throws NullPointerException at once if the fragment reference is
                // null.
                player.getClass();
                // Online UI only when nothing came back and both playbackInfo and mediaId are set; any
                // other case, even an empty list, shows saved-offline.
                if (list.isEmpty() && media.playbackInfo != null && media.mediaId != null) {
                    player.setOnlineUi();
                } else {
                    player.setSavedOfflineUi();
                }
                break;
            default:
                // With savedOffline already true nothing changes; with it false, an empty list and
                // both playbackInfo and mediaId set shows the online UI.
                if (!player.savedOffline) {
                    if (list.isEmpty() && media.playbackInfo != null && media.mediaId != null) {
                        player.setOnlineUi();
                    } else {
                        player.setSavedOfflineUi();
                    }
                }
                break;
        }
    }
}
