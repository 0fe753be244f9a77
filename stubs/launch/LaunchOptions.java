package launch;

/** Stand-in for the Cast SDK's LaunchOptions: whether a running receiver app is relaunched. */
public final class LaunchOptions {
    public boolean relaunchIfRunning;
}
