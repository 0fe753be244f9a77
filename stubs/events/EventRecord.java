package events;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the transport runtime's EventInternal: the transport name, the payload and its metadata. */
public final class EventRecord {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    /** A copy with the given entries added to the metadata. */
    public EventRecord withMetadata(Map<String, String> extra) {
        Map<String, String> merged = new HashMap<>(metadata);
        merged.putAll(extra);
        return new EventRecord(transportName, payload, merged);
    }
}
