package wrappers;

/** Stand-in for media3-session's renamed stub wrapper: the session holder it serves. */
public class SessionWrapper {
    public final Object holder;

    public SessionWrapper(Object holder) {
        this.holder = holder;
    }
}
