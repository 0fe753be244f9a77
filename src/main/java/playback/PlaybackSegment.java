/*
 * Immutable snapshot that pairs a ClippedMedia with a playback position, a token, selected tracks,
 * a speed and a play-when-ready flag; the constructor checks none of these values.
 */
package playback;

import media.MediaTrack2;

public final class PlaybackSegment
{
    public final ClippedMedia media;
    public final long position;
    public final String token;
    public final MediaTrack2[] tracks;
    public final float speed;
    public final boolean playWhenReady;

    public PlaybackSegment(ClippedMedia media, long position, String token, MediaTrack2[] tracks, float speed, boolean playWhenReady)
    { this.media = media; this.position = position; this.token = token; this.tracks = tracks; this.speed = speed; this.playWhenReady = playWhenReady; }
}
