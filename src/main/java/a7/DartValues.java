/*
 * Converts the player's media info, track arrays, error reports and clipped media into plain
 * HashMaps and ArrayLists keyed by fixed strings, so each value can travel to Dart as a map. Each
 * converter is static and stateless, builds a fresh map on every call, and copies field values as
 * they are, with no renaming and no defaults for nulls. Only the keys carry meaning, so changing a
 * key here breaks whatever reads it on the other side.
 */
package a7;

import app.model.ErrorReport;
import media.MediaTrack2;
import playback.ClippedMedia;
import video.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Flutter bridge's value converters: the player's media, tracks and errors as the maps and lists that
 * go to Dart. The track and error keys are the ones the download listener (sa.DownloadOptionsListener) sends.
 */
public final class DartValues {
    /**
     * The private constructor keeps the class to its static converters.
     */
    private DartValues() {
    }

    /** The media's meta; null stays null. */
    public static Map<String, Object> videoInfo(VideoInfo info) {
        if (info == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mediaId", info.mediaId);
        map.put("title", info.title);
        map.put("duration", info.duration);
        map.put("aspectRatio", info.aspectRatio);
        map.put("audioOnly", info.audioOnly);
        return map;
    }

    /** Each track as a map; a null array gives an empty list. */
    public static List<Map<String, Object>> tracks(MediaTrack2[] tracks) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (tracks == null) {
            return list;
        }
        // Every array element must be non-null, since a null entry throws NullPointerException on
        // its first field read; the list keeps the array's order.
        for (MediaTrack2 track : tracks) {
            Map<String, Object> map = new HashMap<>();
            map.put("trackId", track.trackId);
            map.put("type", track.type);
            map.put("bitrate", track.bitrate);
            map.put("language", track.language);
            map.put("label", track.label);
            list.add(map);
        }
        return list;
    }

    /** The error's code, message and HTTP status; null stays null. */
    public static Map<String, Object> error(ErrorReport error) {
        if (error == null) {
            return null;
        }
        // HashMap accepts null values, so a report with a missing message still gives all three
        // keys, with the missing one mapped to null.
        Map<String, Object> map = new HashMap<>();
        map.put("errorCode", error.errorCode);
        map.put("errorMessage", error.errorMessage);
        map.put("httpStatusCode", error.httpStatusCode);
        return map;
    }

    /**
     * The embed info of a media, with the keys e4.EmbedInfo reads: the first three constructor values under the
     * names the loaders give them (otp or token, playbackInfo or videoId, customPlayerId) and the caption
     * language. Null stays null.
     */
    public static Map<String, Object> embedInfo(ClippedMedia media) {
        if (media == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("otp", media.otp);
        map.put("playbackInfo", media.playbackInfo);
        map.put("customPlayerId", media.customPlayerId);
        map.put("vdoLanguageCode", media.posterUrl);
        return map;
    }
}
