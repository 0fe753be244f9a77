package io.flutter.plugin.common;

/** Stand-in for the Flutter engine's MethodChannel: calls from Dart reach its handler, invokeMethod calls Dart. */
public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        // The callback is never called here, unlike Flutter, which passes Dart's reply to it.
        messenger.send(name, method, arguments);
    }

    /** Stand-in for MethodChannel.MethodCallHandler. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** Stand-in for MethodChannel.Result. */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
