package com.google.android.material.resources;

/**
 * Stand-in for Material's TextAppearanceFontCallback as a text measurer makes it (a merged class, by
 * kind; kind 1 tells its target measurer).
 */
public final class TextAppearanceFontCallback {
    public final int kind;
    public final Object target;

    /**
     * Material's callback is abstract, with font-retrieved and retrieval-failed methods; this stub
     * only stores a kind and a target.
     */
    public TextAppearanceFontCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
