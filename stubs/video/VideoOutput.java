package video;

/** Stand-in for media3's video frame output: told when it is ready. */
public interface VideoOutput {
    void onReady();
}
