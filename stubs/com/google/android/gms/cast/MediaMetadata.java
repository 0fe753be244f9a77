package com.google.android.gms.cast;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import images.PosterImage;

/** Stand-in for the Cast SDK's MediaMetadata (also castmedia.Metadata and castmedia.ItemCollection). */
public final class MediaMetadata {
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    public final int mediaType;
    public final Bundle bundle = new Bundle();
    public final List<PosterImage> images = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    /** Throws unless key, when it is a known key, holds values of type (1: text). */
    public static void checkKeyType(int type, String key) {
        // Only title and subtitle are checked; the real MediaMetadata checks every key it knows,
        // such as dates and numbers.
        if ((KEY_TITLE.equals(key) || KEY_SUBTITLE.equals(key)) && type != 1) {
            throw new IllegalArgumentException("Value for " + key + " must be a String");
        }
    }

    public boolean hasItems() {
        return !images.isEmpty();
    }
}
