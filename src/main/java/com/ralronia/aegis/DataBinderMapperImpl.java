/*
 * Empty PlaybackError subclass with an empty layout-id lookup table and a constructor that does
 * nothing.
 */
package com.ralronia.aegis;

import android.util.SparseIntArray;

import core.PlaybackError;

public class DataBinderMapperImpl extends PlaybackError {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }
}
