package k2;

import androidx.media3.common.TrackGroup;
import j1.o1_2;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** Stand-in for media3's DefaultTrackSelector.Parameters.Builder: A = the overrides by group, j = setOverrideForType. */
public final class i_2 {
    public final LinkedHashMap<TrackGroup, o1_2> A = new LinkedHashMap<>();

    public i_2() {
    }

    public i_2(j_2 parameters) {
        A.putAll(parameters.A.asMap());
    }

    /** Drops the overrides of the override's track type, then adds it. */
    public i_2 j(o1_2 override) {
        for (Iterator<o1_2> it = A.values().iterator(); it.hasNext(); ) {
            if (it.next().getType() == override.getType()) {
                it.remove();
            }
        }
        A.put(override.a, override);
        return this;
    }
}
