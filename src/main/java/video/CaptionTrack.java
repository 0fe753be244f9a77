/*
 * An immutable record of one caption entry; isDefault is a boxed Boolean, so it can be null and
 * throws NullPointerException if unboxed in a condition.
 */
package video;

/**
 * One caption file from the meta: its URL, language code, label, whether it is the default, and
 * an optional name (null when the meta has none).
 */
public final class CaptionTrack {

    public final String url;
    public final String language;
    public final String label;
    public final Boolean isDefault;
    public final String captionName;

    public CaptionTrack(String url, String language, String label, Boolean isDefault, String captionName) {
        this.url = url;
        this.language = language;
        this.label = label;
        this.isDefault = isDefault;
        this.captionName = captionName;
    }
}
