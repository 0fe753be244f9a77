package app.playback2;

/** Stand-in for a renamed media-session handle that a kind 13 holder keeps. */
public class PlaybackHandle {
}
