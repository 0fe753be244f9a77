/*
 * Supplies a cached session object for each media item's DRM configuration, built by one of two
 * paths chosen at construction. The no-argument constructor sets mode 0, where get builds through
 * createGenericSession from the configuration's UUID, headers and track types. The Context
 * constructor sets mode 1, where get goes through getSessionFor to createSecureSession, which
 * reads its settings from the request header map and wires them into a LicenseFetcher. Both paths
 * share lock, lastRequest and cachedSession, so a session is rebuilt only when an item's
 * configuration differs from the last one seen.
 */
package app.drm;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import app.handler.ChannelHandler;

import com.ralronia.aegis.analytics.internal.AppAnalytics;

import common.Utils;

import datasource.HttpSourceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import player.LicenseFetcher;
import player.LoadErrorPolicy;

import drm.MediaDrmProvider;

import j1.g0_2;
import j1.k_2;
import androidx.media3.common.MediaItem;

import org.json.JSONArray;
import org.json.JSONException;

import y1.h_2;

import policy.SecurityPolicy;

import support.LicenseHelper;

import app.multi.TransactionToken;

import util.Helpers;

public final class DrmSessionProvider implements SessionProvider {
    public Context context;
    public String userAgent;
    /**
     * Configuration that cachedSession was built from; it is compared with Utils.areEqual on each
     * lookup and replaced together with cachedSession while lock is held.
     */
    public g0_2 lastRequest;
    public h_2 cachedSession;
    /**
     * Guards lastRequest and cachedSession together, so the compare-and-rebuild in a lookup is
     * atomic with respect to other lookups.
     */
    public final Object lock;
    /**
     * 0 makes get build with createGenericSession; any other value makes it use getSessionFor and
     * createSecureSession.
     */
    public final int mode;
    /**
     * Set only by the Context constructor, which builds it around this provider; it is handed to
     * each LicenseFetcher and read by createGenericSession.
     */
    public ChannelHandler keyFactory;

    public DrmSessionProvider() {
        this.mode = 0;
        this.lock = new Object();
    }

    public DrmSessionProvider(Context context) {
        this.mode = 1;
        this.keyFactory = new ChannelHandler(9, this);
        this.context = context;
        this.lock = new Object();

        // The field is still null on a freshly built object, so this always fills it from
        // AppAnalytics.d(context).
        if (this.userAgent == null) {
            this.userAgent = AppAnalytics.d(context);
        }
    }

    /**
     * Mode-1 lookup: returns NONE for an item without a DRM configuration, otherwise the cached
     * secure session, rebuilt first if the configuration differs from lastRequest.
     */
    private SessionResult getSessionFor(MediaItem mediaEntry) {
        // Throws a NullPointerException when the item's b is null, before the lock is taken.
        mediaEntry.b.getClass();
        g0_2 drmConfig = mediaEntry.b.c;
        if (drmConfig == null) {
            return SessionResult.NONE;
        }
        synchronized (this.lock) {
            // Example: two items with equal configurations receive the same session object; a
            // third item with a different configuration replaces both lastRequest and
            // cachedSession.
            if (!Utils.areEqual(drmConfig, this.lastRequest)) {
                this.lastRequest = drmConfig;
                this.cachedSession = createSecureSession(drmConfig);
            }

            SessionResult result = this.cachedSession;
            result.getClass();
            return result;
        }
    }

    @Override
    public final SessionResult get(MediaItem mediaEntry) {

        // Mode 0 repeats getSessionFor's caching steps inline, but builds with
        // createGenericSession.
        switch (this.mode) {
            case 0: {
                mediaEntry.b.getClass();
                g0_2 drmConfig = mediaEntry.b.c;
                if (drmConfig == null) {
                    return SessionResult.NONE;
                }
                synchronized (this.lock) {
                    if (!Utils.areEqual(drmConfig, this.lastRequest)) {
                        this.lastRequest = drmConfig;
                        this.cachedSession = createGenericSession(drmConfig);
                    }

                    SessionResult result = this.cachedSession;
                    result.getClass();
                    return result;
                }
            }

            default:
                return getSessionFor(mediaEntry);
        }
    }

    /**
     * Builds a session from settings carried as string entries in the request header map rather
     * than from the request's UUID or track types. Each flag is true only when its entry equals
     * its exact expected text, and a missing entry leaves the matching value null.
     */
    public final h_2 createSecureSession(g0_2 mediaRequest) {
        String packageName = (String)mediaRequest.requestHeaders.getOrDefault("packageName", null);
        String padded = (String)mediaRequest.requestHeaders.getOrDefault("failOnKeyRequestWithExpiry", null);
        String wrappedValue = (String)mediaRequest.requestHeaders.getOrDefault("wrapped", null);
        String otp = (String)mediaRequest.requestHeaders.getOrDefault("otp", null);
        String playbackInfo = (String)mediaRequest.requestHeaders.getOrDefault("playbackInfo", null);
        String videoId = (String)mediaRequest.requestHeaders.getOrDefault("videoId", null);
        Uri uri = mediaRequest.licenseUri;
        String licenseUrl;
        if (uri != null) {
            licenseUrl = uri.toString();
        } else {
            licenseUrl = null;
        }
        String integrityCloudId = (String)mediaRequest.requestHeaders.getOrDefault("integrityCloudId", null);
        String fallbackServers = (String)mediaRequest.requestHeaders.getOrDefault("fallbackLicenseServerArray", null);
        String href = (String)mediaRequest.requestHeaders.getOrDefault("href", null);
        String requestUserAgent = (String)mediaRequest.requestHeaders.getOrDefault("userAgent", null);
        String offlineValue = (String)mediaRequest.requestHeaders.getOrDefault("offlinePlayback", null);
        String playerViewId = (String)mediaRequest.requestHeaders.getOrDefault("playerViewId", null);

        // Defaults to "false", so only an explicit "true" switches to the alternative provider
        // below.
        String l3Value = (String)mediaRequest.requestHeaders.getOrDefault("l3EnforcementValue", "false");
        boolean l3Enforced = l3Value != null && l3Value.equals("true");

        LicenseHelper helper = new LicenseHelper(context, otp, integrityCloudId, 14);

        boolean wrapped = wrappedValue != null && wrappedValue.equals("wrapped");
        boolean offlinePb = offlineValue != null && offlineValue.equals("offlinePlayback");
        boolean goFail = padded != null && padded.equals("failOnKeyRequestWithExpiry");

        byte[] keySetId = mediaRequest.a();

        ArrayList licenseUrls = new ArrayList();

        ArrayList<String> urgArrList;
        // Example: an entry of ["a","b"] yields the list a, b; text that is not a JSON array
        // yields an empty list, and anything parsed before the failure is dropped.
        if (fallbackServers != null) {
            try {
                urgArrList = new ArrayList<String>();
                JSONArray jsonArray = new JSONArray(fallbackServers);
                for (int n = 0; n < jsonArray.length(); ++n) {
                    urgArrList.add(jsonArray.getString(n));
                }
            }
            catch (JSONException e) {
                Log.getStackTraceString(e);
                urgArrList = licenseUrls;
            }
        }
        else {
            urgArrList = licenseUrls;
        }
        HttpSourceFactory defaultHttpFactory = new HttpSourceFactory();
        // The factory's user agent comes from the request's userAgent entry, not from the
        // userAgent field, which goes into TransactionToken instead.
        defaultHttpFactory.userAgent = requestUserAgent;
        e0_2 drmRequest = new e0_2(licenseUrl, true, defaultHttpFactory);
        Context context2 = context;
        Resources resources = context2.getResources();
        TransactionToken config;
        try {
            // A JSONException is rethrown unchecked, so a bad token aborts session creation
            // instead of producing a partial session.
            config = new TransactionToken(userAgent, 3);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        LicenseFetcher fetcher = new LicenseFetcher(resources, packageName, goFail, wrapped, otp, playbackInfo, videoId, helper, licenseUrl, urgArrList, drmRequest, keyFactory, href, playerViewId, config);

        // Header writes lock on the header map itself, in the same way as in createGenericSession.
        synchronized ((Map)drmRequest.headers) {
            ((Map)drmRequest.headers).put("vdo-sdk", "Aegis/1.28.9");
        }

        HashMap<String, String> licAuthInfoMap = new HashMap<String, String>();
        MediaDrmProvider drmCallback = d0_2.x;
        UUID fromUuid = k_2.d;
        // With enforcement on, d0_2.x is replaced by a player.DrmSessionProvider bound to this
        // provider and to the request's a() bytes.
        if (l3Enforced) {
            drmCallback = new player.DrmSessionProvider(this, keySetId);
        }
        fromUuid.getClass();
        int[] nullKeyRequestPreference = new int[0];

        ea.d0_2 loadErrorHandlingPolicy = new ea.d0_2();
        ea.d0_2 errorPolicy = new LoadErrorPolicy();
        Map map = licAuthInfoMap;
        int[] preference = nullKeyRequestPreference;

        // Offline playback uses a plain ea.d0_2 policy, while streaming keeps LoadErrorPolicy.
        if (offlinePb) {
            errorPolicy = loadErrorHandlingPolicy;
        }
        h_2 defaultDrmSession = new h_2(fromUuid, drmCallback, fetcher, map, false, preference, true, errorPolicy, 300000L);
        // setMode runs only when a() returns bytes; createGenericSession calls it unconditionally.
        if (mediaRequest.a() != null) {
            defaultDrmSession.setMode(0, mediaRequest.a());
        }
        return defaultDrmSession;
    }

    /**
     * Builds a session directly from the configuration's UUID, license URI, forceDefaultUrl,
     * headers, multiSession, playClearSamples and trackTypes.
     */
    public final h_2 createGenericSession(g0_2 mediaRequest) {
        // keyFactory is null after the no-argument constructor, so mode 0 gets a new
        // HttpSourceFactory carrying the userAgent field.
        HttpSourceFactory factory = (HttpSourceFactory)(Object)keyFactory;
        if (factory == null) {
            HttpSourceFactory defaultFactory = new HttpSourceFactory();
            factory = defaultFactory;
            defaultFactory.userAgent = userAgent;
        }

        Uri uri = mediaRequest.licenseUri;
        e0_2 drmRequest = new e0_2(uri != null ? uri.toString() : null, mediaRequest.forceDefaultUrl, factory);

        // Each header is copied into the request; a null key or value throws at getClass before it
        // is stored.
        Iterator iterator = mediaRequest.requestHeaders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();

            key.getClass();
            value.getClass();
            synchronized ((Map)drmRequest.headers) {
                ((Map)drmRequest.headers).put(key, value);
            }
        }

        HashMap<String, String> licAuthInfoMap = new HashMap<String, String>();
        MediaDrmProvider drmCallback = d0_2.x;
        ea.d0_2 loadErrorHandlingPolicy = new ea.d0_2();
        UUID uuid = mediaRequest.uuid;
        uuid.getClass();
        boolean multiSession = mediaRequest.multiSession;
        boolean playClearSamples = mediaRequest.playClearSamples;
        int[] trackTypes = Helpers.toIntArray(mediaRequest.trackTypes);
        // Each track type must be 1 or 2; any other value passes false to Helpers.checkArgument.
        for (int trackType : trackTypes) {
            Helpers.checkArgument(trackType == 2 || trackType == 1);
        }
        // The session receives a copy, so later changes to trackTypes do not reach it.
        int[] trackTypesCopy = (int[])trackTypes.clone();
        // When context is null, as after the no-argument constructor, the ea.d0_2 policy is used
        // instead.
        SecurityPolicy policy = (SecurityPolicy)context;
        if (policy == null) {
            policy = loadErrorHandlingPolicy;
        }
        h_2 drmSession = new h_2(uuid, drmCallback, drmRequest, licAuthInfoMap, multiSession, trackTypesCopy, playClearSamples,
                policy, 300000L);
        drmSession.setMode(0, mediaRequest.a());
        return drmSession;
    }
}
