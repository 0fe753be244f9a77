/*
 * CaptionResultAdapter calls onSeek with the cue of the tapped row.
 */
package app.player3;

import captions.SubtitleCue;

/** Told which caption cue the user picked from the search results. */
public interface CueSelectionListener {
    void onSeek(SubtitleCue subtitleCue);
}
