/*
 * Immutable fields filled by one constructor, plus a no-argument form for a player with nothing
 * loaded, and a mutable entries list that is set after construction.
 */
package video;

import java.util.ArrayList;

import entries.MediaEntry;

import player.PlayerConfig;

/**
 * What the meta JSON says about one video, as built by the parser. duration is in milliseconds;
 * posters and captions may be null.
 */
public final class VideoInfo {

    public final String mediaId;
    public final String title;
    public final Long duration;
    public final Double aspectRatio;
    public final boolean audioOnly;
    public final ArrayList chapters;
    public final ArrayList captions;
    public final ArrayList posters;
    public final PlayerConfig playerConfig;
    public final String scrubbingPreviewUrl;

    public VideoInfo(String mediaId, String title, Long duration, Double aspectRatio, boolean audioOnly, ArrayList chapters, ArrayList captions, ArrayList posters, PlayerConfig playerConfig, String scrubbingPreviewUrl) {
        this.mediaId = mediaId;
        this.title = title;
        this.duration = duration;
        this.aspectRatio = aspectRatio;
        this.audioOnly = audioOnly;
        this.chapters = chapters;
        this.captions = captions;
        this.posters = posters;
        this.playerConfig = playerConfig;
        this.scrubbingPreviewUrl = scrubbingPreviewUrl;
    }

    /** An empty info, for a player that has no media yet. */
    public VideoInfo() {
        // Gives duration 0, aspectRatio NaN, an empty chapters list, an empty scrubbing URL, and
        // null captions, posters and config. Test aspectRatio with Double.isNaN, since every
        // comparison with NaN is false.
        this(null, null, 0L, Double.NaN, false, new ArrayList(), null, null, null, "");
    }

    /** The media entries that the video lists (a player view that loses the active role reloads the first); null when none. */
    public ArrayList<MediaEntry> entries;
}
