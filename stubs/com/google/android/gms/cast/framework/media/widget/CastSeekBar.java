package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Stand-in for the Cast SDK's CastSeekBar: a seek bar with the listener (z) told of the user's seeks. */
public class CastSeekBar extends SeekBar {
    public Object z;

    public CastSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
