/*
 * Turns the outcome of a download-options request into plain maps that Flutter's codec can send.
 * onReady flattens each track into a map and files the list under the media id, while onError
 * copies the report's three fields. Both hand their map to invokeMethod on the one channel given
 * at construction.
 */
package sa;

import app.download.StatusListener;
import app.model.ErrorReport;
import app.playback.PlaybackRequest;
import media.MediaTrack2;

import java.util.ArrayList;
import java.util.HashMap;

import io.flutter.plugin.common.MethodChannel;

/**
 * The plug-in's download listener: carries the outcome of a download-options request back to Dart
 * on its method channel, the track options as "onDownloadOptions" and a failure as "onError".
 */
public final class DownloadOptionsListener implements StatusListener {
    public final MethodChannel channel;

    public DownloadOptionsListener(MethodChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void onReady(PlaybackRequest request) {
        // One map per track, kept in request order; an empty track list still sends "tracks" as an
        // empty list.
        ArrayList<HashMap<String, Object>> tracks = new ArrayList<>();
        for (MediaTrack2 track : request.tracks) {
            HashMap<String, Object> option = new HashMap<>();
            option.put("trackId", track.trackId);
            option.put("type", track.type);
            option.put("bitrate", track.bitrate);
            option.put("language", track.language);
            option.put("label", track.label);
            tracks.add(option);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediaId", request.mediaId);
        map.put("tracks", tracks);
        // The null result callback means no reply from Dart is awaited.
        channel.invokeMethod("onDownloadOptions", map, null);
    }

    @Override
    public final void onError(ErrorReport errorReport) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("errorCode", errorReport.errorCode);
        map.put("errorMessage", errorReport.errorMessage);
        // These three keys are the whole error payload; the report object itself never crosses the
        // channel.
        map.put("httpStatusCode", errorReport.httpStatusCode);
        channel.invokeMethod("onError", map, null);
    }
}
