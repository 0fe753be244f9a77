package arraymap;

import java.util.HashMap;

/** Stand-in for collection's SimpleArrayMap; java.util.HashMap does the work. */
public class SimpleMap<K, V> extends HashMap<K, V> {
}
