/*
 * Applies broadcasts about which player view is active, and about watermark annotations, to the
 * shared PlaybackStateListener. Kind 0 stores the broadcast view id as activeViewId. If that id is
 * not this player's own view and the player is not released, it resets the listeners, hides the
 * view, reloads the first entry of the current media and marks a restore as needed. Otherwise it
 * shows the view and reattaches the engine listener. Any other kind applies an annotation only
 * when its view id matches the activeViewId last stored by kind 0, so the two kinds depend on each
 * other through that field.
 */
package playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import j1.d1_2;
import entries.MediaEntry;
import app.compat.CharArrayHolder;
import watermark.Watermark;
import watermark.WatermarkView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

/** Kind 0 reacts to active-player changes, any other kind to watermark annotation updates. */
public final class PlayerBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final PlaybackStateListener player;

    public PlayerBroadcastReceiver(final PlaybackStateListener player, final int n) {
        this.kind = n;
        this.player = player;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final PlaybackStateListener player = this.player;
        switch (this.kind) {
            case 0: {
                if (intent != null) {
                    // activeViewId is stored before the comparison so that annotation broadcasts
                    // handled by the other kind can match against it. A missing extra stores null,
                    // and ownViewId.equals(null) is false, so it counts as another view.
                    final String activeViewId = player.activeViewId = intent.getStringExtra("vdo_active_player_view_id");
                    final boolean isOwnView = player.ownViewId.equals(activeViewId);
                    final View playerView = player.playerView;
                    // A released player takes the else branch even when another view is active, so
                    // it is shown and needsRestore is cleared.
                    if (!isOwnView && !player.released) {
                        for (final PlayerListener listener : player.listeners) {
                            listener.onReset();
                        }
                        if (player.currentMedia != null) {
                            playerView.setVisibility(View.INVISIBLE);
                            final ArrayList<MediaEntry> entries = player.currentMedia.entries;
                            if (entries != null && !entries.isEmpty()) {
                                player.loadMedia(null, player.currentMedia.entries.get(0).mediaId);
                            }
                        }
                        // needsRestore and the cleared pendingMedia are set before reload(), which
                        // runs on every path through this branch, whether or not current media
                        // exists.
                        player.needsRestore = true;
                        player.pendingMedia = null;
                        player.reload();
                    } else {
                        playerView.setVisibility(View.VISIBLE);
                        player.needsRestore = false;
                        final d1_2 controller = player.player;
                        if (controller != null) {
                            controller.W(player.engineListener);
                        }
                    }
                }
                return;
            }
            default: {
                if (intent != null) {
                    final String annotation = intent.getStringExtra("vdo_player_annotation");
                    // An annotation is applied only when its view id equals the stored
                    // activeViewId. Until a kind-0 broadcast has set that field, it may be null
                    // and every annotation is dropped.
                    if (player.activeViewId != null && player.activeViewId.equals(intent.getStringExtra("vdo_player_view_id")) && !player.released
                            && annotation != null) {
                        try {
                            // The decoded bytes are read as UTF-8. A
                            // JSON failure only logs and leaves the current watermarks in place.
                            final Watermark[] watermarks = CharArrayHolder.parseAnnotations(new String(Base64.decode(annotation, Base64.NO_WRAP), "UTF-8"));
                            final WatermarkView watermarkOverlay = player.watermarkOverlay;
                            if (watermarkOverlay != null) {
                                watermarkOverlay.setWms(watermarks);
                            }
                        } catch (JSONException | UnsupportedEncodingException ex) {
                            Log.getStackTraceString(ex);
                        }
                    }
                }
                return;
            }
        }
    }
}
