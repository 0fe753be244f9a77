package tables;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Room's observer map: observers by their wrappers, iterated under its lock. */
public final class ObserverRegistry {

    /**
     * This is a plain LinkedHashMap with no lock. Unlike Room's SafeIterableMap, adding or
     * removing an observer while iterating throws ConcurrentModificationException.
     */
    public final Map<TableObserver, ObserverWrapper> map = new LinkedHashMap<>();
    public final Set<Map.Entry<TableObserver, ObserverWrapper>> observers = map.entrySet();
}
