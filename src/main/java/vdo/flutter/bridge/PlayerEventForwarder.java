/*
 * Binds the Dart listener's sink to the view on listen and clears it on cancel, so between a
 * cancel and the next listen the view's eventSink is null.
 */
package vdo.flutter.bridge;

import io.flutter.plugin.common.EventChannel;

/** The per-view event stream's handler: while Dart listens, the view's events go to its sink. */
public final class PlayerEventForwarder implements EventChannel.StreamHandler {
    public final VdoPlayerUiPlatformView view;

    public PlayerEventForwarder(VdoPlayerUiPlatformView view) {
        this.view = view;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        view.eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        view.eventSink = null;
    }
}
