package player;

/**
 * Told by PlayerDelegate when media starts loading into a VideoSurfaceLayout.
 */
public interface ShutterCallback {
}
