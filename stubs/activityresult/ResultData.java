package activityresult;

import android.content.Intent;

/** Stand-in for activity-result's ActivityResult: a result code and its data. */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
