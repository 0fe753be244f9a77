package io.flutter.plugin.platform;

import android.content.Context;

/** Stand-in for the Flutter engine's PlatformViewFactory: the host asks it for a view by id with the creation params. */
public interface PlatformViewFactory {
    PlatformView create(Context context, int viewId, Object args);
}
