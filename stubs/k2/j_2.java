package k2;

import androidx.media3.common.TrackGroup;
import j1.o1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for media3's DefaultTrackSelector.Parameters: A = the track selection overrides by group. */
public final class j_2 {
    public static final j_2 DEFAULT = new j_2(new i_2());

    public final OverrideMap A;

    public j_2(i_2 builder) {
        this.A = new OverrideMap(builder.A);
    }

    /** The overrides, read-only: get by group; g_4 gives their values (Guava's ImmutableMap.values). */
    public static final class OverrideMap {
        private final Map<TrackGroup, o1_2> overrides;

        OverrideMap(Map<TrackGroup, o1_2> overrides) {
            this.overrides = Collections.unmodifiableMap(new LinkedHashMap<>(overrides));
        }

        public o1_2 get(TrackGroup group) {
            return overrides.get(group);
        }

        public Values g_4() {
            return new Values(new ArrayList<>(overrides.values()));
        }

        Map<TrackGroup, o1_2> asMap() {
            return overrides;
        }
    }

    /** The overrides' values; r_4 walks them (Guava's ImmutableCollection.iterator). */
    public static final class Values {
        private final java.util.List<o1_2> values;

        Values(java.util.List<o1_2> values) {
            this.values = Collections.unmodifiableList(values);
        }

        public Iterator<o1_2> r_4() {
            return values.iterator();
        }
    }
}
