package androidx.profileinstaller;

import android.content.BroadcastReceiver;

/** Stand-in for profileinstaller's receiver; only its inherited setResultCode is called. */
public abstract class ProfileInstallReceiver extends BroadcastReceiver {
}
