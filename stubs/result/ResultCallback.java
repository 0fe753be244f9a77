package result;

/** Stand-in for activity-result's ActivityResultCallback; its merged implementers name the method differently. */
public interface ResultCallback {
    default void onResult(Object result) {
    }

    default void finishBillingActivity(Object result) {
    }
}
