package j6;

/** Stand-in for the Cast SDK's renamed RemoteMediaClient.ProgressListener: the position and the duration. */
public interface k_2 {
    void a(long position, long duration);
}
