package appbar;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for appcompat's ActionBar as the player fragment uses it (over the framework action bar),
 * and for the Cast availability check: Cast needs Google Play services installed.
 */
public class DataRateFormatter {
    public final ActionBar actionBar;

    public DataRateFormatter(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public boolean isShowing() {
        return actionBar.isShowing();
    }

    public void hide() {
        actionBar.hide();
    }

    public void show() {
        actionBar.show();
    }

    public static boolean isCastSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
