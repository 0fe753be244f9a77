/*
 * Bridges a value callback to the expanded-controls activity: given the Cast context, it stores
 * that context's session manager in the activity's sessionManager field.
 */
package b1;

import callback.ValueCallback;

import castframework.CastContext;

import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity;

/**
 * Told the shared Cast context once it is available (kind 2, the only kind the files make): the
 * expanded-controls activity keeps the context's session manager for its volume dialog.
 */
public final class ActivityHolder implements ValueCallback {
    public final int kind;
    public final Object target;

    public ActivityHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind is never read here; target must be the activity and value the CastContext, or the casts
     * throw ClassCastException.
     */
    @Override
    public void invoke(Object value) {
        ((CustomExpandedControlsActivity) this.target).sessionManager = ((CastContext) value).getSessionManager();
    }
}
