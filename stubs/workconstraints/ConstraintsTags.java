package workconstraints;

/** Stand-in for WorkManager's WorkConstraintsTracker log tag. */
public final class ConstraintsTags {
    public static final String TAG = "WorkConstraintsTracker";

    private ConstraintsTags() {
    }
}
