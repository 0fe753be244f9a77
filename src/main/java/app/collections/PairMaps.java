/*
 * Builds a Map from a list of kotlin Pair objects, picking the result by list size: the empty map
 * from MapsKt, an immutable singleton map, or a LinkedHashMap filled by putAllPairs.
 */
package app.collections;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import maps.MapsSupport;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PairMaps extends MapsSupport {
    public static final Map toMap(ArrayList pairs) {
        Map emptyMap = MapsKt.emptyMap();
        int size = pairs.size();
        if (size != 0) {
            if (size != 1) {
                // Two or more pairs go into a LinkedHashMap presized with MapsSupport.mapCapacity,
                // so iteration follows list order.
                LinkedHashMap linkedHashMap = new LinkedHashMap(MapsSupport.mapCapacity(pairs.size()));
                putAllPairs(pairs, linkedHashMap);
                return linkedHashMap;
            }
            // A single pair becomes an immutable Collections.singletonMap instead of a
            // LinkedHashMap.
            Pair pair = (Pair) pairs.get(0);
            Intrinsics.checkNotNullParameter(pair, "pair");
            Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
            Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(...)");
            return singletonMap;
        }
        return emptyMap;
    }

    /**
     * Each element is cast to Pair and put in list order; when keys repeat, the later value
     * replaces the earlier one while the key keeps its first position.
     */
    public static final void putAllPairs(ArrayList pairs, LinkedHashMap map) {
        Iterator iterator = pairs.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            map.put(pair.getFirst(), pair.getSecond());
        }
    }
}
