package result;

import android.content.Intent;

/** Stand-in for activity-result's ActivityResult under its field names. */
public class ActivityResult {
    public final int mResultCode;
    public final Intent mData;

    public ActivityResult(int resultCode, Intent data) {
        this.mResultCode = resultCode;
        this.mData = data;
    }
}
