package input;

/** Stand-in for the engine's key handler that a key shortcut is replayed through. */
public interface KeyDispatcher {
    boolean dispatch(boolean down, int metaState, int keyCode, long eventTime);
}
