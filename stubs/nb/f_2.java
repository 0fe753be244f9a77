package nb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's binary messenger. Without an engine there is no encoding: it keeps
 * the handler set for each channel name, delivers the host's calls to them, and records the calls that
 * the plug-in sends back to Dart.
 */
public class f_2 {
    public final Map<String, k_2> handlers = new HashMap<>();
    public final List<Object[]> sentToDart = new ArrayList<>();

    public void setMessageHandler(String channel, k_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** The host side: delivers a method call on a channel and returns the reply. */
    public m9.b_2 invoke(String channel, String method, Object arguments) {
        k_2 handler = handlers.get(channel);
        m9.b_2 reply = new m9.b_2();
        if (handler == null) {
            reply.b();
        } else {
            handler.n(new ga.c_2(method, arguments), reply);
        }
        return reply;
    }

    public void send(String channel, String method, Object arguments) {
        sentToDart.add(new Object[]{channel, method, arguments});
    }
}
