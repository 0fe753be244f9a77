/*
 * Methods b, g, i and k to s answer with a future, c returns its connection result directly, d
 * returns nothing, and a, e, f and h take no arguments.
 */
package app.playback2;

import java.util.List;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.media3.common.Rating;
/**
 * Stand-in for media3-session's library session callback (renamed members): c connect, d post-connect,
 * n custom command, o add items, s set items, b/j rating, g subscribe, i search, k/l/m/p/q/r library calls.
 */
public interface r1_2 {
    void a();

    ListenableFuture b(ClientConnection session, ControllerInfo controller, Rating rating);

    ConnectionResult c(ClientConnection session, ControllerInfo controller);

    void d(ClientConnection session, ControllerInfo controller);

    void e();

    void f();

    ListenableFuture g(LibraryClientConnection session, ControllerInfo controller, String parentId, QueryParams params);

    void h();

    ListenableFuture i(ClientConnection session, ControllerInfo controller);

    ListenableFuture j(ClientConnection session, ControllerInfo controller, String mediaId, Rating rating);

    ListenableFuture k(LibraryClientConnection session, ControllerInfo controller, String parentId, QueryParams params);

    ListenableFuture l(LibraryClientConnection session, ControllerInfo controller, String mediaId);

    ListenableFuture m(LibraryClientConnection session, ControllerInfo controller, String query, int page, int pageSize,
            QueryParams params);

    ListenableFuture n(ClientConnection session, MediaRequest customCommand);

    ListenableFuture o(ClientConnection session, ControllerInfo controller, List mediaItems);

    ListenableFuture p(LibraryClientConnection session, ControllerInfo controller, String mediaId);

    ListenableFuture q(LibraryClientConnection session, ControllerInfo controller, QueryParams params);

    ListenableFuture r(LibraryClientConnection session, ControllerInfo controller, String parentId, int page, int pageSize,
            QueryParams params);

    ListenableFuture s(ClientConnection session, ControllerInfo controller, List mediaItems, int startIndex,
            long startPositionMs);
}
