package session;

/** Stand-in for the Flutter engine's MethodChannel under the name the download listener uses. */
public class MediaSessionImpl extends m5.i_2 {
    public MediaSessionImpl(nb.f_2 messenger, String name) {
        super(messenger, name);
    }

    public void invokeMethod(String method, Object arguments, nb.l_2 callback) {
        P(method, arguments, callback);
    }
}
