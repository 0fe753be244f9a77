/*
 * Builds the DRM session holder for playback and stores it in player. When clientData is present,
 * the license URL is cut back before "/wv" and the JSON becomes a ClippedMedia whose otp and
 * playbackInfo feed the LicenseFetcher; without clientData both are passed as null. The fetcher,
 * together with an e0_2 built from the same URL and the HttpSourceFactory, is wrapped in an h_2
 * with the chosen key type and then in a k0_2. Bad input throws IllegalArgumentException or
 * JSONException, but failures while building the holder are only logged and leave player null, so
 * callers must check it.
 */
package app.playback;

import android.content.Context;
import android.util.Log;

import com.ralronia.aegis.analytics.internal.AppAnalytics;

import app.compat.CharArrayHolder;
import app.drm.d0_2;
import app.drm.e0_2;
import app.drm.k0_2;
import app.drm.n_2;
import app.handler.ChannelHandler;
import app.multi.TransactionToken;
import player.LicenseFetcher;
import player.LoadErrorPolicy;
import playback.ClippedMedia;
import datasource.HttpSourceFactory;
import j1.k_2;
import j1.t_2;
import support.LicenseHelper;
import y1.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerLoader {

    public k0_2 player;
    public String playbackInfo;
    public String token;

    public PlayerLoader(Context context,
                        HttpSourceFactory config,
                        String licenseUrl,
                        ArrayList cookies,
                        String clientData,
                        LicenseHelper callback,
                        boolean offlineLicense) throws JSONException {
        // dltRequired is also handed unchanged to LicenseFetcher.
        boolean dltRequired = clientData != null;
        ClippedMedia clippedMedia = null;
        if (dltRequired) {
            // Strip the "/wv" path suffix from the license URL
            try {
                // Everything from the first "/wv" on is dropped, e.g. "a/b/wv/x" becomes "a/b"; no
                // match or a null licenseUrl ends in an IllegalArgumentException, whose message is
                // null when it comes from the missing match.
                int slashIndex = licenseUrl.indexOf("/wv");
                if (slashIndex < 0) {
                    throw new IllegalArgumentException();
                }
                licenseUrl = licenseUrl.substring(0, slashIndex);
            } catch (Exception e) {
                throw new IllegalArgumentException(e.getMessage());
            }
            // Invalid JSON or a missing token, videoId or playbackInfo key throws JSONException,
            // which the constructor declares and passes to the caller.
            JSONObject dataJson = new JSONObject(clientData);
            boolean tokenValid = CharArrayHolder.isTokenValid(dataJson.getString("token"));
            String dataKey = dataJson.getString("token");
            // A token that passes isTokenValid selects the videoId branch; otherwise the JSON's
            // playbackInfo fills the second ClippedMedia argument.
            if (tokenValid) {
                String videoId = dataJson.getString("videoId");
                String normalizedId;
                try {
                    if (!CharArrayHolder.isTokenValid(dataKey)) {
                        throw new IllegalArgumentException("token is not in required format");
                    }
                    // Any failure from normalizeVideoId becomes an IllegalArgumentException with
                    // the videoId message.
                    normalizedId = CharArrayHolder.normalizeVideoId(videoId);
                } catch (Exception e) {
                    throw new IllegalArgumentException("videoId is not in required format");
                }
                clippedMedia = new ClippedMedia(
                        dataKey,
                        normalizedId,
                        null,
                        false,
                        null,
                        0L,
                        2147483647L,
                        Integer.MIN_VALUE,
                        true,
                        true,
                        false,
                        false,
                        Integer.MAX_VALUE,
                        new String[0],
                        false,
                        true,
                        false,
                        null,
                        new HashMap<>(),
                        null,
                        false,
                        null,
                        null,
                        null
                );
            } else {
                // Apart from the second argument, this call differs from the one above only in its
                // eighth argument, 0 instead of Integer.MIN_VALUE.
                clippedMedia = new ClippedMedia(
                        dataKey,
                        dataJson.getString("playbackInfo"),
                        null,
                        false,
                        null,
                        0L,
                        2147483647L,
                        0,
                        true,
                        true,
                        false,
                        false,
                        Integer.MAX_VALUE,
                        new String[0],
                        false,
                        true,
                        false,
                        null,
                        new HashMap<>(),
                        null,
                        false,
                        null,
                        null,
                        null
                );
            }
        }
        char[] chars = CharArrayHolder.CHARS;
        // packageName is null for a null context, and the later context.getResources() call cannot
        // succeed then, so no player is built.
        String packageName = context == null ? null : context.getApplicationContext().getPackageName();
        boolean analyticsFlag = AppAnalytics.a;
        String analyticsId = AppAnalytics.d(context);
        HashMap requestHeaders;
        try {
            requestHeaders = new HashMap<>();
            UUID defaultUuid = k_2.a;
        } catch (Exception e) {
            // A failure here returns early, so no session holder is built and player stays null.
            Log.e(PlayerLoader.class.getName(), Log.getStackTraceString(e));
            return;
        }
        t_2 defaultKeyType = d0_2.x;
        try {
            int[] clearTrackTypes = new int[0];
            UUID drmUuid = k_2.d;
            // Offline licenses use t_2(1), and streaming uses d0_2.x.
            t_2 keyType = offlineLicense ? new t_2(1) : defaultKeyType;
            LoadErrorPolicy errorPolicy = new LoadErrorPolicy();
            requestHeaders.clear();
            // ChannelHandler is given this loader, so it holds a reference to an object whose
            // construction has not finished and whose player is not yet assigned.
            k0_2 sessionHolder = new k0_2(
                    new h_2(
                            drmUuid,
                            keyType,
                            new LicenseFetcher(
                                    context.getResources(),
                                    packageName,
                                    dltRequired,
                                    clippedMedia != null ? clippedMedia.otp : null,
                                    clippedMedia != null ? clippedMedia.playbackInfo : null,
                                    callback,
                                    licenseUrl,
                                    cookies,
                                    new e0_2(licenseUrl, false, config),
                                    new ChannelHandler(8, this),
                                    new TransactionToken(analyticsId, 3)),
                            requestHeaders,
                            false,
                            clearTrackTypes,
                            true,
                            errorPolicy,
                            300000L
                    ),
                    new n_2()
            );
            // player is only assigned after the whole chain is built, so any exception above
            // leaves it null.
            this.player = sessionHolder;
        } catch (Exception e) {
            Log.e(PlayerLoader.class.getName(), Log.getStackTraceString(e));
        }
    }

}
