package app.session;

/** Stand-in for media3-session's MediaControllerStub version. */
public final class ControllerDefaults {
    public static final int VERSION = 2;

    private ControllerDefaults() {
    }
}
