/*
 * Turns the map sent with a load call into a ClippedMedia. It prefers otp and playbackInfo, and
 * falls back to token and videoId when those keys are absent. The caption language code is passed
 * through as it arrives.
 */
package e4;

import java.util.HashMap;
import java.util.Map;

import playback.ClippedMedia;

/**
 * Reads the embed info that Dart sends with "load": otp and playbackInfo, or token and videoId, an optional
 * customPlayerId and caption language. toMedia builds the media with the defaults the other loaders use.
 */
public final class EmbedInfo {
    public final Map<String, Object> map;

    public EmbedInfo(Map<String, Object> map) {
        this.map = map;
    }

    public ClippedMedia toMedia() {
        // The presence of the key, not its value, picks the source: a map holding otp mapped to
        // null yields a null key rather than the token.
        String key = (String) (map.containsKey("otp") ? map.get("otp") : map.get("token"));
        // playbackInfo is tested on its own key, independently of otp, so each of the two values
        // falls back separately.
        String info = (String) (map.containsKey("playbackInfo") ? map.get("playbackInfo") : map.get("videoId"));
        // As in PlayerLoader, otp and playbackInfo start at 0 and token and videoId at Integer.MIN_VALUE.
        return new ClippedMedia(key, info, (String) map.get("customPlayerId"), false, null, 0L, 2147483647L,
                map.containsKey("otp") ? 0 : Integer.MIN_VALUE, true, true, false, false, Integer.MAX_VALUE, new String[0], false, true, false,
                null, new HashMap<>(), null, false, (String) map.get("vdoLanguageCode"), null, null);
    }
}
