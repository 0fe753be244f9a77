package io.flutter.plugin.platform;

import android.view.View;

/** Stand-in for the Flutter engine's PlatformView: a native view that the host embeds, and disposes when it is gone. */
public interface PlatformView {
    View getView();

    void dispose();
}
