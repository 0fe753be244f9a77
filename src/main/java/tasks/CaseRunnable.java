/*
 * Does work only for kind 14, and then casts target to MetaLoader; any other kind returns without
 * doing anything.
 */
package tasks;

import android.media.MediaDrm;

import app.compat.CharArrayHolder;
import player.MetaLoader;

/**
 * One task of one owner, chosen by kind. Kind 14: looks at the device's Widevine support while
 * the meta loads and notes it in the loader's analytics session.
 */
public final class CaseRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public CaseRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 14) {
            MetaLoader loader = (MetaLoader) target;
            boolean supported;
            try {
                // The platform check can throw; any RuntimeException counts as no support, so the
                // task does not fail.
                supported = MediaDrm.isCryptoSchemeSupported(CharArrayHolder.WIDEVINE);
            } catch (RuntimeException e) {
                supported = false;
            }
            // With no analytics session the result is dropped, though the check has still run.
            if (loader.analyticsSession != null) {
                loader.analyticsSession.logEvent("cdm", supported ? "widevine" : "none");
            }
        }
    }
}
