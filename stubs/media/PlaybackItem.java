package media;

/** Stand-in for media3's MediaItem with the metadata flag that the session checks. */
public final class PlaybackItem {
    public final Metadata metadata;

    public PlaybackItem(Boolean isPlayable) {
        this.metadata = new Metadata(isPlayable);
    }

    public static final class Metadata {
        public final Boolean isPlayable;

        public Metadata(Boolean isPlayable) {
            this.isPlayable = isPlayable;
        }
    }

    /** The media's URI (MediaItem.localConfiguration.uri). */
    public android.net.Uri uri;
}
