package app.playback;

/**
 * Immutable holder. The byte array is stored as passed, not copied.
 */
public final class ResponseData {

    public final byte[] data;

    public final String mimeType;

    public final String id;

    /* Constructor - set final fields */
    public ResponseData(String mimeType, String id, byte[] data) {
        this.data = data;
        this.mimeType = mimeType;
        this.id = id;
    }
}
