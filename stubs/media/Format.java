package media;

/** Stand-in for media3's Format as renderers read it: the sample MIME type. */
public class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
