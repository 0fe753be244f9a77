package compat;

import android.util.TypedValue;

/** Stand-in for core's ResourcesCompat scratch value per thread (also c0.p_2 and res.ResourceHelper in the sources). */
public final class ResourcesState {
    private ResourcesState() {
    }

    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();
}
