/*
 * Holds a group of integer settings, an offsets array and a source in public final fields, set
 * once by the constructor without checking any value.
 */
package app.model;

import core.Source;
import core.SourceImpl;

public final class Settings2 {

    public final int flags;

    public final int[] offsets;

    public final int limit;

    public final int parts;

    public final int stepMax;
    public final int stepMin;
    public final int stepReference;

    public final Source source;

    /**
     * Parameter order differs from field order, with parts before offsets.
     */
    public Settings2(int flags, int parts, int[] offsets, int limit, int stepMax, int stepMin,
            int stepReference, SourceImpl source) {

        this.flags = flags;
        // The caller's array itself is kept, so later writes to it show through this field.
        this.offsets = offsets;
        this.parts = parts;
        this.limit = limit;
        this.stepMax = stepMax;
        this.stepMin = stepMin;
        this.stepReference = stepReference;
        this.source = source;
    }
}
