package com.google.android.material.button;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for material's MaterialButtonToggleGroup: a row of buttons. */
public class MaterialButtonToggleGroup extends LinearLayout {
    /**
     * Material's toggle group also tracks checked buttons and has check listeners; this stub has
     * neither.
     */
    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }
}
