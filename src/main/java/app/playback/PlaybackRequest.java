package app.playback;

import app.model.MediaMetadata;
import media.MediaTrack2;

import java.util.ArrayList;

/**
 * What a download session found for one video: its metadata, the downloadable tracks and what a
 * download of them needs (licence URLs, the request URL, client data, subtitles, cookies).
 */
public final class PlaybackRequest {
    public final String videoId;
    public final MediaMetadata metadata;
    public final MediaTrack2[] tracks;
    public final String licenseUrl;
    public final String userAgent;
    public final String fallbackLicenseUrl;
    public final String url;
    public final String fallbackLicenseServers;
    public final String clientData;
    public final ArrayList subtitles;
    public final String cookies;

    public PlaybackRequest(String videoId, MediaMetadata metadata, MediaTrack2[] tracks, String licenseUrl, String userAgent,
                           String fallbackLicenseUrl, String url, String fallbackLicenseServers, String clientData,
                           ArrayList subtitles, String cookies) {
        this.videoId = videoId;
        this.metadata = metadata;
        this.tracks = tracks;
        this.licenseUrl = licenseUrl;
        this.userAgent = userAgent;
        this.fallbackLicenseUrl = fallbackLicenseUrl;
        this.url = url;
        this.fallbackLicenseServers = fallbackLicenseServers;
        this.clientData = clientData;
        this.subtitles = subtitles;
        this.cookies = cookies;
    }
}
