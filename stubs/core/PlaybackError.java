package core;

/** Stand-in for data binding's mapper base, under the renamed name the sources use. */
public class PlaybackError {
    public PlaybackError() {
    }
}
