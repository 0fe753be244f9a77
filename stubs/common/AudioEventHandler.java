package common;

/** Stand-in for media3's AudioRendererEventListener.EventDispatcher: the listener its events go to. */
public final class AudioEventHandler {
    public final Object listener;

    public AudioEventHandler(Object listener) {
        this.listener = listener;
    }
}
