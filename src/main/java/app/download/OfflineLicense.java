/*
 * Immutable snapshot of one offline download, plus static helpers that read a media3 Download and
 * check its DRM license. fromResponse turns a Download's state, progress and the JSON in its
 * request data into a snapshot. scrubPath and parseSecurityLevel read single keys from that same
 * JSON. isPlayable loads the stored Download for this snapshot's media id, picks a security level
 * and calls hasExpired, which gets playback and renewal times through fetchLicenseTimes. getStop
 * wraps the status so callers can ask whether the download completed.
 */
package app.download;

import com.google.common.base.Charsets;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import security.SecurityLevel;
import app.playback.AppDatabase;
import download.DbHolder;
import download.DbProvider;

import f2.q_2;

import j1.k_2;
import j1.t_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import datasource.HttpSourceFactory;

import app.drm.d0_2;
import app.drm.e0_2;
import app.drm.LicenseException;
import app.drm.k0_2;
import app.drm.n_2;
import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;

public final class OfflineLicense {
    public final app.model.MediaMetadata entity;
    public final String downloadId;

    /**
     * Status codes produced by fromResponse run from 1 to 8; 5 is the completed state that
     * Stop.isRequested checks.
     */
    public final int status;
    /**
     * fromResponse always sets this to 1001.
     */
    public final int errorCode;

    /**
     * fromResponse always passes null here.
     */
    public final String localPath;
    public final long updateTimeMs;

    public final long contentLength;

    public final long bytesDownloaded;

    /**
     * Rounded progress; fromResponse caps it at 100.
     */
    public final int percent;

    public final String posterPath;

    public final boolean saved;

    public final String title;

    public OfflineLicense(
            app.model.MediaMetadata entity,
            String downloadId,
            int status,
            int errorCode,
            String localPath,
            long updateTimeMs,
            long contentLength,
            long bytesDownloaded,
            int percent,
            String posterPath,

            boolean saved,
            String title
    ) {
        this.entity = entity;
        this.downloadId = downloadId;
        this.status = status;
        this.errorCode = errorCode;
        this.localPath = localPath;
        this.updateTimeMs = updateTimeMs;
        this.contentLength = contentLength;
        this.bytesDownloaded = bytesDownloaded;
        this.percent = percent;
        this.posterPath = posterPath;

        this.saved = saved;
        this.title = title;
    }

    /**
     * Maps Download state codes to status codes: 0 to 2, 1 to 4, 2 to 3, 3 to 5, 4 to 6, 5 to 7
     * and 7 to 8. Any other code, such as 6, becomes 1.
     */
    public static OfflineLicense fromResponse(Download download) {
        final q_2 request = download.a;

        int status;
        switch (download.b) {
            case 0:
                status = 2;
                break;

            case 1:
                status = 4;
                break;

            case 2:
                status = 3;
                break;

            case 3:
                status = 5;
                break;

            case 4:
                status = 6;
                break;

            case 5:
                status = 7;
                break;

            case 7:
                status = 8;
                break;

            default:
                status = 1;
        }

        JSONObject customData = null;
        byte[] data = download.a.A;
        try {
            // The request's data bytes are read as UTF-8 JSON; if they are not valid JSON,
            // customData stays null and every metadata field keeps its default.
            customData = new JSONObject(new String(data, Charsets.UTF_8));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

        boolean saved = false;
        String title = null;
        String displayTitle = null;
        String posterPath = null;
        String downloadId = null;
        String description = null;
        long durationMillis = 0;
        if (customData != null) {
            try {
                // optString returns an empty string for a missing key, so absent fields come out
                // as "" rather than null.
                title = customData.optString("title");
                displayTitle = customData.optString("displayTitle");
                posterPath = customData.optString("posterPath");
                // The snapshot's downloadId is taken from the localStorageFolder key.
                downloadId = customData.optString("localStorageFolder");
                saved = customData.optBoolean("saved_offline", false);
                description = customData.optString("description");
                customData.optString("displayDescription");
                // dlspec and dss.meta are JSON objects stored as strings inside strings. If either
                // is missing, getString throws, the catch runs and durationMillis stays 0, while
                // the fields read before it keep their values. A duration of "125" seconds gives
                // 125000 ms.
                JSONObject dlSpec = new JSONObject(customData.getString("dlspec"));
                JSONObject dssMeta = new JSONObject(dlSpec.getString("dss.meta"));
                durationMillis = Long.parseLong(dssMeta.optString("duration", "0")) * 1000;
            } catch (JSONException e) {
                Log.getStackTraceString(e);
            }
        }

        // Progress is rounded from the float percentage: 99.6 becomes 100 and 99.4 becomes 99.
        // Values above 100 are capped.
        int percentDownloaded = Math.round(download.h.b);
        if (percentDownloaded > 100) {
            percentDownloaded = 100;
        }
        if (percentDownloaded < 100 && download.b == 3) {
            percentDownloaded = 100;  // a completed download always reports 100 percent
        }

        // Metadata is built from the literal 2, the request's id, the title, the description and
        // the duration in milliseconds.
        final app.model.MediaMetadata metadata = new app.model.MediaMetadata(2, request.c().a, title, description, durationMillis);
        // The raw title goes into the metadata, while the snapshot's own title field gets
        // displayTitle. Update time, content length and bytes downloaded come straight from the
        // Download.
        return new OfflineLicense(
                metadata, downloadId, status, 1001, null,
                download.d, download.e, download.h.a, percentDownloaded, posterPath,

                saved, displayTitle
        );
    }

    /**
     * True when either the playback or the renewal seconds left are zero or less. LicenseException from
     * fetchLicenseTimes propagates to the caller.
     */
    public synchronized boolean hasExpired(
            HttpSourceFactory dataSource,
            SecurityLevel preferredSecurityLevel,
            byte[] encryptedLicense) throws LicenseException {
        Pair licenseTimes = fetchLicenseTimes(dataSource, preferredSecurityLevel, encryptedLicense);
        long playbackSeconds = (Long) licenseTimes.first;
        long renewalSeconds = (Long) licenseTimes.second;
        // For example, 3600 playback seconds and 0 renewal seconds give a minimum of 0, so the
        // license counts as expired.
        return Math.min(playbackSeconds, renewalSeconds) <= 0;
    }

    /**
     * Builds a DRM session for the given security level. L1 uses the default L1 constant, and any
     * other level uses new t_2(3). The session is not offline, renews keys on replace and has a
     * 300000 limit. A license helper then reads the time pair from the license bytes. hasExpired
     * reads the result as (playback seconds, renewal seconds), both Long.
     */
    public static Pair fetchLicenseTimes(
            HttpSourceFactory dataSource,
            SecurityLevel preferredSecurityLevel,
            byte[] encryptedLicense
    ) throws LicenseException {
        final HashMap keyRequestProperties = new HashMap<>();
        final UUID uuid = k_2.a;
        final t_2 DEFAULT_DRM_WIDEVINE_L1_SECURITY_LEVEL = d0_2.x;
        final int[] clearTrackTypes = new int[0];
        final UUID drmUuid = k_2.d;
        final t_2 drmSecurityLevel;
        if (SecurityLevel.L1 == preferredSecurityLevel) {
            drmSecurityLevel = DEFAULT_DRM_WIDEVINE_L1_SECURITY_LEVEL;
        } else {
            drmSecurityLevel = new t_2(3);
        }
        drmUuid.getClass();
        final ea.d0_2 loadErrorPolicy = new ea.d0_2();
        keyRequestProperties.clear();
        final boolean offline = false;
        final boolean callKeyRequestsOnReplace = true;
        final long maxPlaybackTime = 300000;
        final e0_2 callback = new e0_2(null, false, dataSource);

        final y1.h_2 drmSession = new y1.h_2(drmUuid, drmSecurityLevel, callback, keyRequestProperties, offline, clearTrackTypes, callKeyRequestsOnReplace, loadErrorPolicy, maxPlaybackTime);

        n_2 eventDispatcher = new n_2();
        final k0_2 licenseHelper = new k0_2(
                drmSession,
                eventDispatcher
        );
        // Any LicenseException from reading the license propagates to the caller.
        return licenseHelper.c(encryptedLicense);
    }

    /**
     * Returns the scrub_path value, or an empty string when the data is not JSON or the key is
     * absent.
     */
    public static String scrubPath(Download download) {
        byte[] data = download.a.A;
        String scrubPath = "";
        JSONObject customData = null;

        try {
            customData = new JSONObject(new String(data, Charsets.UTF_8));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

        if (customData != null) {
            scrubPath = customData.optString("scrub_path");
        }
        return scrubPath;
    }

    /**
     * Yields L1 or L3 only for an exact, case-sensitive match. "l1", an empty value, a missing key
     * or non-JSON data all leave NOT_SET.
     */
    public static SecurityLevel parseSecurityLevel(q_2 request) {
        SecurityLevel desiredSecurityLevel;
        byte[] data = request.A;
        JSONObject customData = null;

        String requestedSecurityLevel = "";

        desiredSecurityLevel = SecurityLevel.NOT_SET;
        try {
            customData = new JSONObject(new String(data, Charsets.UTF_8));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

        if (customData != null) {
            if (customData.has("securityLevel")) {
                try {
                    requestedSecurityLevel = customData.getString("securityLevel");
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                }
                if ("L1".equals(requestedSecurityLevel)) {
                    desiredSecurityLevel = SecurityLevel.L1;
                }
                if ("L3".equals(requestedSecurityLevel)) {
                    desiredSecurityLevel = SecurityLevel.L3;
                }
            }
        }
        return desiredSecurityLevel;
    }

    /**
     * Returns true when no stored Download exists for the media id, including when the index
     * lookup throws IOException. Otherwise it returns hasExpired's result for the stored license
     * bytes. It returns false only when both security levels throw.
     */
    public synchronized boolean isPlayable(Context context) {
        HttpSourceFactory dataSourceFactory;

        dataSourceFactory = new HttpSourceFactory();

        // A fresh HTTP source factory is made for each call, tagged with this user agent.
        dataSourceFactory.userAgent = "DownloadStatus";
        DbHolder holder = DbProvider.get(context);

        Download download;
        DefaultDownloadIndex downloadIndex = (DefaultDownloadIndex) holder.downloadIndex;
        try {
            download = downloadIndex.c(entity.mediaId);
        } catch (IOException e) {
            Log.getStackTraceString(e);
            download = null;
        }

        if (download == null) {
            return true;
        }

        // The bytes stored in the request's y field are what fetchLicenseTimes receives as the
        // license.
        final byte[] offlineLicenseId = download.a.y;

        SecurityLevel desiredSecurityLevel;

        q_2 request = download.a;
        desiredSecurityLevel = parseSecurityLevel(request);
        // Without a usable securityLevel key, the check starts with L1.
        if (desiredSecurityLevel == SecurityLevel.NOT_SET) {
            desiredSecurityLevel = SecurityLevel.L1;
        }

        JSONObject statusReport;

        try {
            return hasExpired(dataSourceFactory, desiredSecurityLevel, offlineLicenseId);
        } catch (LicenseException e) {
            // retry once with the other security level
            final SecurityLevel finalSecurityLevel;
            // On a LicenseException the check is repeated once with the other level: a failure
            // with L1 is retried with L3, and a failure with L3 is retried with L1.
            if (desiredSecurityLevel == SecurityLevel.L1) {
                finalSecurityLevel = SecurityLevel.L3;
            } else {
                finalSecurityLevel = SecurityLevel.L1;
            }
            try {
                return hasExpired(dataSourceFactory, finalSecurityLevel, offlineLicenseId);
            } catch (LicenseException e2) {
                statusReport = new JSONObject();
                try {
                    statusReport.put("securityLevel", finalSecurityLevel);
                    // The report carries the first failure, not the retry's, together with a JSON
                    // note of the fallback level. A JSONException here skips the report but still
                    // returns false.
                    AppDatabase.getInstance(context).reportError(e, statusReport.toString(), true);
                } catch (JSONException e3) {
                }

                return false;
            }
        }
    }

    /** Where this download stopped. */
    public final Stop getStop() {
        // Each call makes a new Stop from the current status.
        return new Stop(status);
    }

    /** Where a download stopped: isRequested when all that was requested is in (status 5, completed). */
    public static final class Stop {
        /**
         * Copied from the snapshot's status code.
         */
        public final int status;

        public Stop(int status) {
            this.status = status;
        }

        public boolean isRequested() {
            return status == 5;
        }
    }
}
