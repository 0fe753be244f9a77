package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's BinaryMessenger. Without an engine there is no encoding: it keeps
 * the handler set for each channel name, delivers the host's calls to them, and records the calls that
 * the plug-in sends back to Dart.
 */
public class BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    public final List<Object[]> sentToDart = new ArrayList<>();

    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** The host side: delivers a method call on a channel and returns the reply. */
    public Reply invoke(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        Reply reply = new Reply();
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    public void send(String channel, String method, Object arguments) {
        // Only records the call; the engine encodes it and delivers it to Dart.
        sentToDart.add(new Object[]{channel, method, arguments});
    }

    /** The engine's reply to one incoming method call; it keeps what was answered. */
    public static class Reply implements MethodChannel.Result {
        public boolean answered;
        public boolean notImplemented;
        public Object value;

        @Override
        public void success(Object result) {
            // A second answer overwrites the first here; the engine's reply throws when it is
            // submitted twice.
            answered = true;
            value = result;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }
    }
}
