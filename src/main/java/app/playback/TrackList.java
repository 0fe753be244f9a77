/*
 * Wraps a MediaTrack2 array; EMPTY is one shared zero-length instance, compared by identity.
 */
package app.playback;

import media.MediaTrack2;

public final class TrackList {

    public final MediaTrack2[] tracks;

    public static final TrackList EMPTY = new TrackList(new MediaTrack2[0]);

    /* Constructor - set tracks */
    public TrackList(MediaTrack2[] tracks) {
        this.tracks = tracks;
    }
}
