package constraints;

/** Stand-in for WorkManager's ConstraintListener. */
public interface ConstraintListener {
    void onConstraintChanged(Object state);
}
