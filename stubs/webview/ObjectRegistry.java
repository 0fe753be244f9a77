package webview;

import android.util.Log;

import java.lang.ref.WeakReference;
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
        // Only the strong map is filled here, while webview_flutter's InstanceManager also keeps a
        // weak reference to the instance under the same id.
        strongInstances.put(id, instance);
        identifiers.put(instance, id);
    }

    /** The id an instance was registered under, null when it was not. */
    public Long f(Object instance) {
        return identifiers.get(instance);
    }

    /** Objects Dart holds only weakly, and the id of each weak reference. */
    public final Map<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    public final Map<WeakReference<Object>, Long> referenceIds = new HashMap<>();
    /** Set once the registry's clean-up has stopped; later use is only warned about. */
    public boolean stopped;

    public Object getInstance(Long id) {
        checkOpen();
        WeakReference<Object> reference = weakInstances.get(id);
        return reference != null ? reference.get() : strongInstances.get(id);
    }

    public void checkOpen() {
        if (stopped) {
            Log.w("ObjectRegistry", "The registry is used after its clean-up stopped.");
        }
    }
}
