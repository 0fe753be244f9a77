/*
 * Pairs a library session with its controller manager.
 */
package app.playback2;

import core.MediaSessionImpl;

/** Stand-in for media3-session's library stub: the library session and the manager of the connected controllers. */
public class LibraryStub {
    public final MediaLibraryImpl library;
    public final MediaSessionImpl controllers;

    public LibraryStub(MediaLibraryImpl library, MediaSessionImpl controllers) {
        this.library = library;
        this.controllers = controllers;
    }
}
