package result;

import android.content.Intent;

/** Stand-in for activity-result's ActivityResult: the result code and the data intent. */
public class ActivityOutcome {
    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
