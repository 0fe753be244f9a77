/*
 * A ResultCallback whose behaviour depends on kind, with target and argument cast to what that
 * kind expects. For kind 11 the target must be a ClearStorageSheet and the argument a List; any
 * other kind does nothing.
 */
package app.playback2;

import app.download.ResultCallback;
import app.player.ClearStorageSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a registry's listing on to the target that waits for it; {@link #kind} selects how. Kind 11
 * refreshes a ClearStorageSheet's stats with the media ids it was given and the downloads listed.
 */
public final class DeferredAction implements ResultCallback {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DeferredAction(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void onResult(List downloads) {
        switch (this.kind) {
            case 11:
                ((ClearStorageSheet) this.target).refreshStats(new ArrayList((List) this.argument), downloads);
                return;
            default:
        }
    }
}
