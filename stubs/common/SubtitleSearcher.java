package common;

/** Stand-in for media3's renamed AudioRendererEventListener.EventDispatcher: the handler its events go through and the listener. */
public class SubtitleSearcher {
    public Object handler;
    public Listener listener;

    /** Stand-in for media3's AudioRendererEventListener. */
    public interface Listener {
        void onAudioSinkError(Exception error);
    }
}
