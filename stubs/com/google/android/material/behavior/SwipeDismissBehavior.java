package com.google.android.material.behavior;

import android.view.View;

/** Stand-in for material's SwipeDismissBehavior: d is the swipe direction; every view may be dismissed. */
public class SwipeDismissBehavior {
    public int d;

    public boolean v(View view) {
        return true;
    }

    /** The drag fractions at which the view starts fading (f) and is dismissed (g). */
    public float f;
    public float g;
}
