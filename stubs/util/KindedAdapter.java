package util;

import fontprovider.FontInfo;
import typeface.StyleExtractor;

/** Stand-in for the typeface-compat style extractor over font-provider results (kind 4). */
public final class KindedAdapter implements StyleExtractor {
    public final int kind;
    public final Object owner;

    public KindedAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int getWeight(Object font) {
        return ((FontInfo) font).weight;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FontInfo) font).italic;
    }
}
