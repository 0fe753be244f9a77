package vdo.flutter.bridge;

/** The per-view event stream's handler: while Dart listens, the view's events go to its sink. */
public final class PlayerEventForwarder implements m5.n_2.StreamHandler {
    public final VdoPlayerUiPlatformView view;

    public PlayerEventForwarder(VdoPlayerUiPlatformView view) {
        this.view = view;
    }

    @Override
    public void onListen(Object arguments, nb.g_2 events) {
        view.eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        view.eventSink = null;
    }
}
