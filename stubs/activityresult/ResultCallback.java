package activityresult;

/** Stand-in for activity-result's ActivityResultCallback. */
public interface ResultCallback {
    void onActivityResult(Object result);
}
