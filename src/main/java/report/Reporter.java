/*
 * Builds the download-status map: media fields nest under mediaInfo, with status and progress
 * fields at the top level.
 */
package report;

import app.download.OfflineLicense;

import java.util.HashMap;

/** Describes a download to Dart: the map that the download-status events carry. */
public final class Reporter {
    private Reporter() {
    }

    public static HashMap<String, Object> describeStatus(OfflineLicense license) {
        HashMap<String, Object> media = new HashMap<>();
        // license.entity is dereferenced with no check, so it must be non-null.
        media.put("mediaId", license.entity.mediaId);
        media.put("title", license.entity.title);
        media.put("description", license.entity.description);
        media.put("duration", license.entity.duration);
        HashMap<String, Object> status = new HashMap<>();
        status.put("mediaInfo", media);
        status.put("status", license.status);
        // The "reason" key carries license.errorCode.
        status.put("reason", license.errorCode);
        status.put("totalSizeBytes", license.contentLength);
        status.put("bytesDownloaded", license.bytesDownloaded);
        status.put("downloadPercent", license.percent);
        status.put("poster", license.posterPath);
        return status;
    }
}
