package castsession;

/** Stand-in for the Cast SDK's CastSession as the session analytics sees it: the options it was started with. */
public class DeviceSession extends ReceiverSession {
    public final CastRuntime.Options options;

    public DeviceSession(CastRuntime.Options options) {
        this.options = options;
    }
}
