package callbacks;

import fontres.FontFileEntry;
import typeface.StyleExtractor;

/** Stand-in for the typeface-compat style extractor over font resource entries (kind 5). */
public final class KindedCallback implements StyleExtractor {
    public final int kind;
    public final Object owner;

    public KindedCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int getWeight(Object entry) {
        return ((FontFileEntry) entry).weight;
    }

    @Override
    public boolean isItalic(Object entry) {
        return ((FontFileEntry) entry).italic;
    }
}
