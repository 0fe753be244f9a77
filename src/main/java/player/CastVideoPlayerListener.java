/*
 * A single callback with no arguments, called when Cast playback is requested.
 */
package player;

/** Told when the user asks, on the Cast overlay, to play the current video on the Cast device (also app.cast.CastListener). */
public interface CastVideoPlayerListener {
    void onPlayOnCast();
}
