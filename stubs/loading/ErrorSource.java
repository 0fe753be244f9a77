package loading;

/** Stand-in for media3's renamed maybeThrowError: rethrows a load error that was kept. */
public interface ErrorSource {
    void checkError();
}
