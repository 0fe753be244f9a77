package audio;

import common.SubtitleSearcher;

/** Stand-in for media3's renamed event-dispatcher lambda: kind 1 tells the listener of an audio sink error. */
public class ErrorNotifier implements Runnable {
    public final SubtitleSearcher dispatcher;
    public final Exception error;
    public final int kind;

    public ErrorNotifier(SubtitleSearcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && dispatcher.listener != null) {
            dispatcher.listener.onAudioSinkError(error);
        }
    }
}
