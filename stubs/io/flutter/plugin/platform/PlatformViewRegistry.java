package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Flutter engine's PlatformViewRegistry: the view factories by view type, which the host asks for views. */
public class PlatformViewRegistry {
    public final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /** False when the view type already has a factory. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }
}
