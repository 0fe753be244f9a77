package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for the Flutter engine's plug-in interface: the host attaches a plug-in with a binding. */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    final class FlutterPluginBinding {
        private final Context applicationContext;
        private final BinaryMessenger binaryMessenger;

        public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
            this.applicationContext = applicationContext;
            this.binaryMessenger = binaryMessenger;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }

        /**
         * Each binding gets a fresh registry of its own, where the engine's bindings share the
         * engine's registry.
         */
        private final io.flutter.plugin.platform.PlatformViewRegistry platformViewRegistry =
                new io.flutter.plugin.platform.PlatformViewRegistry();

        public io.flutter.plugin.platform.PlatformViewRegistry getPlatformViewRegistry() {
            return platformViewRegistry;
        }
    }
}
