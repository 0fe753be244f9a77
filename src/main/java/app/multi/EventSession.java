package app.multi;

/** One listener of a download's events, registered on the EventBridge under the download's id. */
public interface EventSession {
    /** event is e.g. "downloadChanged" or "downloadError"; json is the event's data as JSON text. */
    void emit(String event, String json);
}
