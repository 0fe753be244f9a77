/*
 * Immutable value fixed by the constructor; AppDatabase builds offline rows with type 2, the media
 * id, no title or description, and duration 0.
 */
package app.model;

/**
 * What is known of one media item: where it came from (type), its id, title, description and
 * duration in milliseconds.
 */
public final class MediaMetadata {
    public final int type;
    public final String mediaId;
    public final String title;
    public final String description;
    public final long duration;

    public MediaMetadata(int type, String mediaId, String title, String description, long duration) {
        this.type = type;
        this.mediaId = mediaId;
        this.title = title;
        this.description = description;
        this.duration = duration;
    }
}
