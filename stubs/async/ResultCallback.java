package async;

/** Stand-in for Guava's FutureCallback: the result or the failure of one step. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
