package playback;

import media.MediaTrack2;

/**
 * Holds one segment as given; the tracks array is kept by reference, so later edits to it show
 * through here.
 */
public final class PlaybackSegment
{
    public final ClippedMedia media;
    public final long position;
    public final String token;
    public final MediaTrack2[] tracks;
    public final float speed;
    public final boolean muted;

    public PlaybackSegment(ClippedMedia m, long p, String t, MediaTrack2[] tr, float s, boolean mut)
    { media = m; position = p; token = t; tracks = tr; speed = s; muted = mut; }
}
