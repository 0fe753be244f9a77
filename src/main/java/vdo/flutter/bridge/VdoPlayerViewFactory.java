package vdo.flutter.bridge;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Makes the embedded player views that Dart asks for. The host creates them in its activity, whose context
 * it passes; the creation params are the map of showControls and aspectRatio.
 */
public final class VdoPlayerViewFactory implements PlatformViewFactory {
    public static final String VIEW_TYPE = "com.ralronia.flutter.vdoplayer";

    public final nb.f_2 messenger;

    public VdoPlayerViewFactory(nb.f_2 messenger) {
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new VdoPlayerUiPlatformView(context, viewId, messenger, (Map) args, (Activity) context);
    }
}
