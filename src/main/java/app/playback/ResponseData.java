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
        this.keySetId = null;
        this.securityLevel = null;
        this.annotationCode = null;
    }

    /** An offline licence: its key set id, the security level it was fetched at and the server's annotation code. */
    public final byte[] keySetId;
    public final String securityLevel;
    public final String annotationCode;

    public ResponseData(byte[] keySetId, String securityLevel, String annotationCode) {
        this.data = null;
        this.mimeType = null;
        this.id = null;
        this.keySetId = keySetId;
        this.securityLevel = securityLevel;
        this.annotationCode = annotationCode;
    }
}
