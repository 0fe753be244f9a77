package reply;

/** Stand-in for the Flutter engine's reply of a platform-channel call. */
public interface ReplyHandle {
    void success(Object result);
}
