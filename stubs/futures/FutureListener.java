package futures;

/** Stand-in for Guava's FutureCallback. */
public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
