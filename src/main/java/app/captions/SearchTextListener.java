/*
 * Callback pair for a caption search: onResults receives the matching cues, and onError receives a
 * CaptionError.
 */
package app.captions;

import java.util.List;

/** Receives the cues that match a caption search, or why the search failed. */
public interface SearchTextListener {
    void onResults(List results);

    void onError(CaptionError error);
}
