/*
 * Receives download task events and routes them by kind. Kind 0 tracks the media id of the player
 * fragment's current content and switches the fragment between online and saved-offline UI when an
 * event names that id. Kind 1 packs each event into a map and sends it over a Flutter
 * MethodChannel. The data field is shared state: the cached id for kind 0 and the channel for kind
 * 1.
 */
package app.player2;

import android.util.Log;
import android.widget.Toast;

import app.compat.CharArrayHolder;

import app.download.OfflineLicense;
import app.download.TaskListener;

import bridge.BridgeOwner;

import report.Reporter;

import io.flutter.plugin.common.MethodChannel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;

// kind 0 updates the player fragment, kind 1 forwards the events to Dart on the method channel
public final class DownloadListener implements TaskListener {
    public final int kind;
    /**
     * Kind 0 starts with null here, so onUpdated, onCompleted, onFailed and onDeleted do nothing
     * until an onAdded call has cached an id.
     */
    public Object data;
    public final Object owner;

    public DownloadListener(BridgeOwner bridgeOwner, MethodChannel channel) {
        this.kind = 1;
        this.owner = bridgeOwner;
        this.data = channel;
    }

    public DownloadListener(VdoPlayerFragment2 fragment) {
        this.kind = 0;
        this.owner = fragment;
        this.data = null;
    }

    @Override // app.download.TaskListener
    public final void onAdded(String mediaId, OfflineLicense license) {
        switch (this.kind) {
            case 0:
                try {
                    // Prefers the id derived from playbackInfo and falls back to initParams.title;
                    // if the lookup throws one of the caught exceptions, data keeps its earlier
                    // value.
                    this.data = ((VdoPlayerFragment2) this.owner).playbackInfo != null ? CharArrayHolder.getMediaId(((VdoPlayerFragment2) this.owner).playbackInfo) : ((VdoPlayerFragment2) this.owner).initParams.title;
                } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException | JSONException e) {
                    Log.getStackTraceString(e);
                    char[] chars = CharArrayHolder.CHARS;
                }
                String currentId = (String) this.data;
                if (currentId != null) {
                    // The toast appears only for the fragment's own media while its dialog flag is
                    // set, and clearing the flag stops repeat toasts until dialogShowing is set
                    // again.
                    if (currentId.equals(mediaId) && ((VdoPlayerFragment2) this.owner).dialogShowing) {
                        Toast.makeText(((VdoPlayerFragment2) this.owner).requireContext(), "Saving offline...", 0).show();
                        ((VdoPlayerFragment2) this.owner).dialogShowing = false;
                    }
                }
                break;
            default:
                // Dart receives the name onQueued with a map holding mediaId and the value from
                // Reporter.describeStatus; no result callback is passed, so any reply is ignored.
                HashMap map = new HashMap();
                map.put("mediaId", mediaId);
                map.put("downloadStatus", Reporter.describeStatus(license));
                ((MethodChannel) this.data).invokeMethod("onQueued", map, null);
                break;
        }
    }

    @Override // app.download.TaskListener
    public final void onUpdated(String mediaId, OfflineLicense license) {
        switch (this.kind) {
            case 0:
                String currentId = (String) this.data;
                if (currentId != null) {
                    // Only a matching id whose license status equals 5 moves to the saved-offline
                    // UI; every other status leaves the UI as it is.
                    if (currentId.equals(mediaId) && license.status == 5) {
                        ((VdoPlayerFragment2) this.owner).setSavedOfflineUi();
                    }
                }
                break;
            default:
                // Same map shape as onAdded, sent under the name onChanged.
                HashMap map = new HashMap();
                map.put("mediaId", mediaId);
                map.put("downloadStatus", Reporter.describeStatus(license));
                ((MethodChannel) this.data).invokeMethod("onChanged", map, null);
                break;
        }
    }

    @Override // app.download.TaskListener
    public final void onCompleted(String mediaId, OfflineLicense license) {
        switch (this.kind) {
            case 0:
                String currentId = (String) this.data;
                if (currentId != null) {
                    // Completion of the tracked media always shows saved-offline, whatever the
                    // license status.
                    if (currentId.equals(mediaId)) {
                        ((VdoPlayerFragment2) this.owner).setSavedOfflineUi();
                    }
                }
                break;
            default:
                HashMap map = new HashMap();
                map.put("mediaId", mediaId);
                map.put("downloadStatus", Reporter.describeStatus(license));
                ((MethodChannel) this.data).invokeMethod("onCompleted", map, null);
                break;
        }
    }

    @Override // app.download.TaskListener
    public final void onFailed(String mediaId, OfflineLicense license) {
        switch (this.kind) {
            case 0:
                String currentId = (String) this.data;
                if (currentId != null) {
                    // Failure of the tracked media falls back to the online UI.
                    if (currentId.equals(mediaId)) {
                        ((VdoPlayerFragment2) this.owner).setOnlineUi();
                    }
                }
                break;
            default:
                HashMap map = new HashMap();
                map.put("mediaId", mediaId);
                map.put("downloadStatus", Reporter.describeStatus(license));
                ((MethodChannel) this.data).invokeMethod("onFailed", map, null);
                break;
        }
    }

    @Override // app.download.TaskListener
    public final void onDeleted(String mediaId) {
        switch (this.kind) {
            case 0:
                // Deleting the tracked media also returns the fragment to the online UI.
                String currentId = (String) this.data;
                if (currentId != null) {
                    if (currentId.equals(mediaId)) {
                        ((VdoPlayerFragment2) this.owner).setOnlineUi();
                    }
                }
                break;
            default:
                // A deletion comes with no license, so the map carries only mediaId.
                HashMap map = new HashMap();
                map.put("mediaId", mediaId);
                ((MethodChannel) this.data).invokeMethod("onDeleted", map, null);
                break;
        }
    }
}
