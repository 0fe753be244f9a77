/*
 * Immutable holder of four untyped values and a kind tag, with no checks or conversion, so readers
 * must cast each field.
 */
package cache;

/** A stored meta row: media id, analytics session id, meta JSON and Base64 annotations (kind 12). */
public final class EventChannel {

    public final Object mediaId;
    public final Object sessionId;
    public final Object metaData;
    public final Object annotations;
    /**
     * The constructor stores whatever int it is given.
     */
    public final int kind;

    public EventChannel(Object mediaId, Object sessionId, Object metaData, Object annotations, int kind) {
        this.mediaId = mediaId;
        this.sessionId = sessionId;
        this.metaData = metaData;
        this.annotations = annotations;
        this.kind = kind;
    }
}
