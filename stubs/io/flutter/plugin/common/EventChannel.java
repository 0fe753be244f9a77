package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's EventChannel. The Dart side's "listen" and "cancel" calls arrive on the
 * channel's name; events go back to the messenger as "event" calls.
 */
public class EventChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (call, result) -> {
            if ("listen".equals(call.method)) {
                // Listens again without cancelling the earlier stream, which the library's
                // EventChannel does first.
                handler.onListen(call.arguments, event -> messenger.send(name, "event", event));
                result.success(null);
            } else if ("cancel".equals(call.method)) {
                // Runs even with no active stream, where the library answers with an error.
                handler.onCancel(call.arguments);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    /** Stand-in for EventChannel.StreamHandler. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Stand-in for EventChannel.EventSink: success sends one event to the Dart stream. */
    public interface EventSink {
        void success(Object event);
    }
}
