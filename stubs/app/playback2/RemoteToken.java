package app.playback2;

/** Stand-in for media3-session's controller callback handle that a ControllerInfo carries. */
public class RemoteToken {

    /** Custom layouts sent to the controller, each with its sequence number. */
    public final java.util.List<Object[]> layouts = new java.util.ArrayList<>();

    /** Sends the controller a new custom layout. */
    public void g(int sequence, java.util.List layout) throws android.os.RemoteException {
        layouts.add(new Object[] {sequence, layout});
    }
}
