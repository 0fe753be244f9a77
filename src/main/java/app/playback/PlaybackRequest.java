/*
 * Carries one video's download options and has no behaviour beyond its constructor. Every field is
 * final, but tracks and captions are stored by reference, so later changes that the builder makes
 * to them are seen by every reader.
 */
package app.playback;

import app.model.MediaMetadata;
import media.MediaTrack2;

import java.util.ArrayList;

/**
 * What a download session found for one video: its metadata, the downloadable tracks and what a
 * download of them needs (the meta, manifest and licence URLs, the first poster, the fallback
 * licence servers, the licence token parameters, captions, cookies). DownloadTracker writes them
 * into the download's spec ("dss.*").
 */
public final class PlaybackRequest {
    public final String mediaId;
    public final MediaMetadata metadata;
    public final MediaTrack2[] tracks;
    public final String license;
    public final String manifest;
    public final String posterUrl;
    public final String meta;
    public final String fallbackServers;
    public final String licenseTokenParams;
    public final ArrayList captions;
    public final String cookies;

    /**
     * Arguments are taken by position, and license, manifest, posterUrl and meta are neighbouring
     * Strings, so swapped arguments still compile.
     */
    public PlaybackRequest(String mediaId, MediaMetadata metadata, MediaTrack2[] tracks, String license, String manifest,
                           String posterUrl, String meta, String fallbackServers, String licenseTokenParams,
                           ArrayList captions, String cookies) {
        this.mediaId = mediaId;
        this.metadata = metadata;
        this.tracks = tracks;
        this.license = license;
        this.manifest = manifest;
        this.posterUrl = posterUrl;
        this.meta = meta;
        this.fallbackServers = fallbackServers;
        this.licenseTokenParams = licenseTokenParams;
        this.captions = captions;
        this.cookies = cookies;
    }
}
