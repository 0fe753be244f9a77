package app.playback2;

import controllers.ControllerRegistry;

/** Stand-in for media3-session's MediaSessionStub: the registry of connected controllers. */
public final class SessionBinderHost {

    public static final int version = 1;

    public final ControllerRegistry registry;

    public SessionBinderHost(ControllerRegistry registry) {
        this.registry = registry;
    }
}
