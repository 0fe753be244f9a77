/*
 * Runnable carrying a listener and a result list, delivering the list unchanged when run; kind is
 * stored but not read.
 */
package callbacks;

import java.util.List;

import app.captions.SearchTextListener;

/** Hands the cues that matched a caption search to its listener (posted to the main thread). */
public final class ResultCallback implements Runnable {
    public final SearchTextListener listener;
    public final List results;
    public final int kind;

    public ResultCallback(SearchTextListener listener, List results, int kind) {
        this.listener = listener;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The same list object is passed on, so whatever its producer changes later is what the
        // listener sees.
        listener.onResults(results);
    }
}
