package runtime;

import java.util.HashMap;
import java.util.Map;

import backends.Backend;
import events.EventRecord;

/** Stand-in for the transport runtime's backend: adds its own metadata to each event before it is stored. */
public class BackendImpl implements Backend {
    public final Map<String, String> metadata = new HashMap<>();

    public EventRecord decorate(EventRecord record) {
        return record.withMetadata(metadata);
    }
}
