/*
 * Query key for the offline downloads. mediaIds stays null for an all-media query until parse
 * narrows it to one id.
 */
package keys;

/**
 * A query of the offline downloads, by kind: of all media, or of the media that a parsed source
 * names (a video id).
 */
public final class ListenerKey {
    public final int kind;
    public String[] mediaIds;

    public ListenerKey(int kind) {
        this.kind = kind;
    }

    /** Narrows the query to the video id that source is; an id of other characters is refused. */
    public void parse(String source) {
        // Only ASCII letters and digits, at least one: "abc123" passes, while "abc-1", "" or null
        // throws before mediaIds changes.
        if (source == null || !source.matches("[A-Za-z0-9]+")) {
            throw new IllegalArgumentException("Invalid media id: " + source);
        }
        mediaIds = new String[]{source};
    }
}
