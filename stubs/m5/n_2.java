package m5;

/**
 * Stand-in for the Flutter engine's EventChannel: m sets the stream handler. The Dart side's "listen" and
 * "cancel" calls arrive on the channel's name; events go back to the messenger as "event" calls.
 */
public class n_2 {
    public final nb.f_2 messenger;
    public final String name;

    public n_2(nb.f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void m(final StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (call, result) -> {
            if ("listen".equals(call.v)) {
                handler.onListen(call.w, event -> messenger.send(name, "event", event));
                result.c(null);
            } else if ("cancel".equals(call.v)) {
                handler.onCancel(call.w);
                result.c(null);
            } else {
                result.b();
            }
        });
    }

    /** Stand-in for EventChannel.StreamHandler. */
    public interface StreamHandler {
        void onListen(Object arguments, nb.g_2 events);

        void onCancel(Object arguments);
    }
}
