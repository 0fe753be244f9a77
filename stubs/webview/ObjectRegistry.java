package webview;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/** Stand-in for webview_flutter's InstanceManager: objects made for Dart, by the id Dart gave them. */
public final class ObjectRegistry {
    public final Map<Long, Object> strongInstances = new HashMap<>();
    public final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public void register(Long id, Object instance) {
        if (id == null || id < 0 || strongInstances.containsKey(id)) {
            throw new IllegalArgumentException("Identifier has already been added or is invalid: " + id);
        }
        strongInstances.put(id, instance);
        identifiers.put(instance, id);
    }

    /** The id an instance was registered under, null when it was not. */
    public Long f(Object instance) {
        return identifiers.get(instance);
    }
}
