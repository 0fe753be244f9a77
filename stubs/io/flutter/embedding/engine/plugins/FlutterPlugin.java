package io.flutter.embedding.engine.plugins;

import android.content.Context;

/** Stand-in for the Flutter engine's plug-in interface: the host attaches a plug-in with a binding. */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    final class FlutterPluginBinding {
        private final Context applicationContext;
        private final nb.f_2 binaryMessenger;

        public FlutterPluginBinding(Context applicationContext, nb.f_2 binaryMessenger) {
            this.applicationContext = applicationContext;
            this.binaryMessenger = binaryMessenger;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public nb.f_2 getBinaryMessenger() {
            return binaryMessenger;
        }

        private final io.flutter.plugin.platform.PlatformViewRegistry platformViewRegistry =
                new io.flutter.plugin.platform.PlatformViewRegistry();

        public io.flutter.plugin.platform.PlatformViewRegistry getPlatformViewRegistry() {
            return platformViewRegistry;
        }
    }
}
