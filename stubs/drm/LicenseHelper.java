package drm;

import android.os.ConditionVariable;

/** Stand-in for the media engine's renamed OfflineLicenseHelper: the condition a licence request waits on. */
public class LicenseHelper {
    public final ConditionVariable condition = new ConditionVariable();
}
