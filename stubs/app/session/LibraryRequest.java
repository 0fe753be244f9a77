package app.session;

/** Stand-in for media3-session's library call (browse or search) that a library session answers. */
public final class LibraryRequest {
    public final String parentId;

    public LibraryRequest(String parentId) {
        this.parentId = parentId;
    }
}
