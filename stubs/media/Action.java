package media;

/** Stand-in for the Cast SDK's session listener that a volume change on the device is reported to. */
public abstract class Action {
    public abstract void run();
}
