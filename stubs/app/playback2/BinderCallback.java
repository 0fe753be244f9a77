/*
 * Two channels are equal, and hash alike, when their controller binders are equal.
 */
package app.playback2;

/** Stand-in for media3-session's channel to a controller through that controller's binder. */
public final class BinderCallback extends RemoteToken {
    public final IControllerListener controllerBinder;

    public BinderCallback(IControllerListener controllerBinder) {
        this.controllerBinder = controllerBinder;
    }

    /** Two channels are the same when they reach the same controller binder. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof BinderCallback && controllerBinder.asBinder().equals(((BinderCallback) obj).controllerBinder.asBinder());
    }

    @Override
    public int hashCode() {
        return controllerBinder.asBinder().hashCode();
    }
}
