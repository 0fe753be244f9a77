/*
 * Static helpers for the player and download code: hex encoding over one shared digit table,
 * SHA-256, the Base64 JSON wrapping of a video id as playbackInfo and of a licence request as a
 * token, checks on token shape, licence URL host swapping, track id packing, caption choice and
 * watermark parsing. Every method is stateless, and the only shared state is the digit array.
 * normalizeVideoId and extractVideoId are inverses, and shortenToken and getMediaId both go
 * through extractVideoId.
 */
package app.compat;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playback.ClippedMedia;
import watermark.Watermark;
import androidx.media3.common.Format;

/**
 * The SDK's shared helpers: the hex digit table that log sites read, and the encoding of a video id
 * into the playbackInfo that players and meta loaders carry.
 */
public final class CharArrayHolder {
    /**
     * CHARS, chars, DIGITS and values are this same array object, not copies, so writing to any
     * one of them changes the output of every hex encoder here.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] CHARS = HEX_DIGITS;
    public static final char[] chars = HEX_DIGITS;

    private CharArrayHolder() {
    }

    /**
     * Wraps a video id as playbackInfo: Base64 (no wrap) of {"videoId": id}. The id must be a
     * non-empty run of letters and digits.
     */
    public static String normalizeVideoId(String videoId) throws JSONException, UnsupportedEncodingException {
        // The pattern must match the whole string, so a null id, an empty id, or an id containing
        // a hyphen or a space throws before any JSON is built.
        if (videoId == null || !videoId.matches("[A-Za-z0-9]+")) {
            throw new IllegalArgumentException("videoId is not in required format");
        }
        String json = new JSONObject().put("videoId", videoId).toString();
        // NO_WRAP keeps the result on one line, with no newline inserted every 76 characters, so
        // it can go into a header or query unchanged.
        return Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    /** Reads the video id back out of a playbackInfo made by normalizeVideoId. */
    public static String extractVideoId(String playbackInfo) throws UnsupportedEncodingException, JSONException {
        // DEFAULT decoding accepts the no-wrap output of normalizeVideoId. Text that is not Base64
        // throws IllegalArgumentException, and JSON without videoId throws JSONException.
        String json = new String(Base64.decode(playbackInfo, Base64.DEFAULT), "UTF-8");
        return new JSONObject(json).getString("videoId");
    }

    public static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** DRM-protected DASH is preferred where the device has Widevine. */
    public static boolean preferDash() {
        try {
            // A device that rejects the query with a runtime exception gives false rather than
            // throwing.
            return MediaDrm.isCryptoSchemeSupported(WIDEVINE);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Encrypted HLS needs the media's token; without one it cannot play. */
    public static boolean blocksHlse(String token) {
        return isEmpty(token);
    }

    /** The built-in sample, whose meta ships with the SDK. */
    public static boolean isSample(ClippedMedia media) {
        return "sample".equals(media.otp);
    }

    /** Media played from a URL of its own rather than from the meta's manifests. */
    public static boolean isOpenUrl(ClippedMedia media) {
        return media.thumbnailUrl != null;
    }

    public static String describeDevice(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /** A position worth saving as progress: past the start and, when the duration is known, before the end. */
    public static boolean isViewable(long positionMs, long durationMs) {
        // A zero or negative duration counts as unknown. For example, position 5000 with duration
        // 10000 gives true, 10000 with 10000 gives false, and position 0 gives false for any
        // duration.
        return positionMs > 0 && (durationMs <= 0 || positionMs < durationMs);
    }

    public static final char[] EMPTY = new char[0];

    /** Whether token has the shape of a JWT: three base64url parts joined by dots. */
    public static boolean isJwt(String token) {
        // token must be non-null. The last part may be empty, so "a.b." matches, while "=" padding
        // or a fourth part fails.
        return token.matches("[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]*");
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A token (header.payload.signature) rather than an otp. */
    public static boolean isTokenValid(String token) {
        // The -1 limit keeps trailing empty parts, so "a.b." counts three parts and passes, while
        // "a.b" (two parts) and "a.b.c.d" (four) fail. Unlike isJwt, the parts may hold any
        // characters.
        return token != null && token.split("\\.", -1).length == 3;
    }

    /** The video id a playbackInfo names, null when it names none. */
    public static String shortenToken(String playbackInfo) {
        try {
            return extractVideoId(playbackInfo);
        } catch (Exception e) {
            return null;
        }
    }

    /** The licence URL on a fallback server: its host (or the host of a fallback URL) replaces the URL's host. */
    public static String applyFallback(String licenseUrl, String fallback) {
        android.net.Uri uri = android.net.Uri.parse(licenseUrl);
        // A fallback that has a scheme contributes only its host; a bare fallback becomes the
        // whole authority, so it may carry a port. Any port or user info in the licence URL is
        // dropped along with its host, while scheme, path and query are kept.
        String host = fallback.contains("://") ? android.net.Uri.parse(fallback).getHost() : fallback;
        return uri.buildUpon().encodedAuthority(host).build().toString();
    }

    /** The token of a wrapped licence request: Base64 (no wrap) of the request's JSON. */
    public static String buildToken(String packageName, String otp, String playbackInfo, String videoId, String href,
                                    verify.OriginChallenge integrity, byte[] licenseRequest,
                                    app.multi.TransactionToken transaction) throws JSONException {
        // org.json drops a key whose value is null, so absent integrity or transaction objects, or
        // a null otp, leave their keys out of the token; licenseRequest must be non-null for its
        // encoding.
        JSONObject json = new JSONObject()
                .put("packageName", packageName)
                .put("otp", otp)
                .put("playbackInfo", playbackInfo)
                .put("videoId", videoId)
                .put("href", href)
                .put("integrityToken", integrity == null ? null : integrity.token)
                .put("licenseRequest", Base64.encodeToString(licenseRequest, Base64.NO_WRAP))
                .put("transactionId", transaction == null ? null : transaction.token);
        return Base64.encodeToString(json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String toHex(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Shifting a negative byte sign-extends, and the mask keeps only the four wanted bits,
            // so byte -1 gives 15 for both digits, "ff".
            hex[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0xF];
            hex[2 * i + 1] = HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(hex);
    }

    /**
     * Whether the meta asks for L3 playback: its "metaData" flags (Base64, read as one hex number)
     * have bits 6 and 7 of their binary form set, as the licence reply's flags are read.
     */
    public static boolean isValidUri(String meta) {
        try {
            JSONObject json = new JSONObject(meta);
            if (!json.has("metaData")) {
                return false;
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : Base64.decode(json.getString("metaData").getBytes(), Base64.NO_WRAP)) {
                hex.append(HEX_DIGITS[(b >> 4) & 15]).append(HEX_DIGITS[b & 15]);
            }
            // The binary string has no leading zeros, so positions 6 and 7 count from the highest
            // set bit. Bytes {0xFF} give "ff", 255, "11111111" and true, while {0x03} gives "11",
            // which is too short, and false. More than 31 bits, an empty metaData, or text that is
            // not Base64 makes parsing throw, and the result is false.
            return Integer.toBinaryString(Integer.parseInt(hex.toString(), 16)).startsWith("11", 6);
        } catch (JSONException | RuntimeException e) {
            return false;
        }
    }

    /** The caption shown first: the first in the given language when there is one, else the first that the meta marks default (null when none). */
    public static video.CaptionTrack pickDefaultTrack(String language, java.util.List tracks) {
        for (Object item : tracks) {
            video.CaptionTrack track = (video.CaptionTrack) item;
            // When a language is given, only its tracks match and isDefault is never consulted.
            // With a null language, the first track whose isDefault is TRUE wins, and a null flag
            // counts as false. Every element must be a video.CaptionTrack or the cast throws.
            if (language != null ? language.equals(track.language) : Boolean.TRUE.equals(track.isDefault)) {
                return track;
            }
        }
        return null;
    }

    public static final char[] DIGITS = HEX_DIGITS;

    /** SHA-256 of the bytes. */
    public static byte[] digest(byte[] bytes) throws java.security.NoSuchAlgorithmException {
        // Each call gets a fresh MessageDigest, so concurrent callers share no digest state.
        return java.security.MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    /** The bytes as lower-case hex text. */
    public static String encode(byte[] bytes) {
        return toHex(bytes);
    }

    public static final char[] values = HEX_DIGITS;

    /** The video id that a playbackInfo names (as extractVideoId). */
    public static String getMediaId(String playbackInfo) throws UnsupportedEncodingException, JSONException {
        return extractVideoId(playbackInfo);
    }

    /**
     * A download option of a manifest track: its id packs the group's index (bits 5 to 12) and the
     * track's index in the group (bits 0 to 4), e.g. group 2, track 6 gives 70.
     */
    public static media.MediaTrack2 buildTrack(int groupIndex, String groupId, int trackIndex, int trackType, Format format) {
        // trackIndex must stay below 32, or it spills into the group bits. Reading back, id >> 5
        // is the group and id & 31 the track, so 70 gives 2 and 6.
        return new media.MediaTrack2((groupIndex << 5) | trackIndex, trackType, format.i, format.d, format.label);
    }

    /** The meta URL of a video, carrying the licence client data (clientData, Base64) as its "o" parameter. */
    public static String buildRequestUrl(String videoId, String clientData) throws UnsupportedEncodingException {
        // Both values are URL-encoded as UTF-8 form data, so reserved characters cannot split the
        // path or query, and a space becomes "+".
        return "https://dev.ralronia.com/api/meta/" + java.net.URLEncoder.encode(videoId, "UTF-8")
                + "?o=" + java.net.URLEncoder.encode(clientData, "UTF-8");
    }

    /** The UTF-8 bytes of the text as lower-case hex text. */
    public static String encode(String text) {
        // For example, "A" gives "41", and "é" gives its two UTF-8 bytes, "c3a9".
        return encode(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Watermarks from the meta's annotation JSON: an array of {text, color ("#rrggbb"), size (sp),
     * alpha (0 to 1)}; entries without text are skipped.
     */
    public static Watermark[] parseAnnotations(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        java.util.ArrayList<Watermark> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An element that is not an object makes getJSONObject throw JSONException, which
            // fails the whole parse rather than skipping that element.
            JSONObject item = array.getJSONObject(i);
            String text = item.optString("text", null);
            if (text != null) {
                // Missing fields default to white, 12 and 0.5; a colour string that parseColor
                // cannot read throws IllegalArgumentException and aborts the parse.
                list.add(new Watermark(text, android.graphics.Color.parseColor(item.optString("color", "#ffffff")),
                        (float) item.optDouble("size", 12), (float) item.optDouble("alpha", 0.5)));
            }
        }
        return list.toArray(new Watermark[0]);
    }
}
