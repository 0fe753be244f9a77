/*
 * Creates one VdoPlayerUiPlatformView per Flutter view id; all of them share the messenger from
 * the plug-in binding, and each gets the creation args cast to a Map.
 */
package vdo.flutter.bridge;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.Map;

/**
 * Makes the embedded player views that Dart asks for. The host creates them in its activity, whose context
 * it passes; the creation params are the map of showControls and aspectRatio.
 */
public final class VdoPlayerViewFactory implements PlatformViewFactory {
    public static final String VIEW_TYPE = "com.ralronia.flutter.vdoplayer";

    public final BinaryMessenger messenger;

    public VdoPlayerViewFactory(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // The context is cast to Activity, so a host that passes a non-activity context gets a
        // ClassCastException; null args stay null through the cast.
        return new VdoPlayerUiPlatformView(context, viewId, messenger, (Map) args, (Activity) context);
    }
}
