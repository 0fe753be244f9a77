package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.view.View;

import java.util.WeakHashMap;

/** Stand-in for material's BottomSheetBehavior: the state of a sheet's container; hiding it cancels its dialog. */
public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private static final WeakHashMap<View, BottomSheetBehavior> BEHAVIORS = new WeakHashMap<>();

    public final Dialog dialog;
    private int state = STATE_COLLAPSED;
    private boolean skipCollapsed;

    public BottomSheetBehavior(View sheet, Dialog dialog) {
        this.dialog = dialog;
        BEHAVIORS.put(sheet, this);
    }

    public static BottomSheetBehavior from(View view) {
        // Finds only sheets given to the constructor; material reads the behavior from
        // CoordinatorLayout layout params.
        BottomSheetBehavior behavior = BEHAVIORS.get(view);
        if (behavior == null) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return behavior;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Material leaves cancelling to BottomSheetDialog's own callback.
        if (state == STATE_HIDDEN) {
            dialog.cancel();
        }
    }

    public boolean getSkipCollapsed() {
        return skipCollapsed;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    /** The callbacks told of the sheet's state. */
    public final java.util.ArrayList<Object> W = new java.util.ArrayList<>();
}
