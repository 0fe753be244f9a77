package worklog;

/** Stand-in for WorkManager's constraint-tracking log tag. */
public final class WorkLog {

    public static final String TAG = "WM-ConstraintTrkngWrkr";

    private WorkLog() {
    }
}
