package m5;

/** Stand-in for the Flutter engine's MethodChannel: g0 sets the handler, P invokes a method on the Dart side. */
public class i_2 {
    public final nb.f_2 messenger;
    public final String name;

    public i_2(nb.f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void g0(nb.k_2 handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void P(String method, Object arguments, nb.l_2 callback) {
        messenger.send(name, method, arguments);
    }
}
