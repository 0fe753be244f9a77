/*
 * Records library calls, redirects and search subscriptions instead of serving them.
 */
package app.playback2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3-session's library session: calls from one controller may be redirected to
 * another, and search results are told to the controller that asked.
 */
public class MediaLibraryImpl extends SessionController {
    public boolean redirectEnabled;
    public ControllerInfo redirectFrom;
    public ControllerInfo redirectTo;
    public final List<Object[]> searchResults = new ArrayList<>();

    public MediaLibraryImpl(PlaybackSession playback) {
        super(playback);
    }

    public boolean isRedirected(ControllerInfo controllerInfo) {
        return controllerInfo.equals(redirectFrom);
    }

    public ControllerInfo redirectTarget() {
        return redirectTo;
    }

    public void runFor(ControllerInfo controllerInfo, ControllerAction action) {
        action.perform(controllerInfo);
    }

    /**
     * This only records the call, whereas media3 tells the controller that search results changed.
     */
    public void notifySearchResult(ControllerInfo controllerInfo, String query, QueryParams params) {
        searchResults.add(new Object[]{controllerInfo, query, params});
    }

    /** The controller connection the session serves, null once it is gone. */
    public Object connection;
    public Object token;
    public notify.ServiceListener listener;
    public final List<Object[]> itemRequests = new ArrayList<>();

    public void onMediaIdRequest(ControllerInfo controller, String mediaId) {
        itemRequests.add(new Object[] {controller, mediaId});
    }

    public final List<Object[]> libraryRequests = new ArrayList<>();

    /** Library calls are recorded and answered as not supported (-6). */
    public app.concurrent.AsyncResult handleLibraryRequest(ControllerInfo controller, app.session.LibraryRequest request) {
        libraryRequests.add(new Object[] {controller, request});
        app.concurrent.ResultFuture result = new app.concurrent.ResultFuture();
        result.set(new app.session.CommandResult(-6));
        return result;
    }

    /** Search subscriptions: the controllers that asked for each query, and the queries of each controller's channel. */
    public android.content.Context context;
    public final com.google.common.collect.Multimap<String, ControllerInfo> controllersByQuery = com.google.common.collect.HashMultimap.create();
    public final com.google.common.collect.Multimap<RemoteToken, String> queriesByCallback = com.google.common.collect.HashMultimap.create();

    /** A finished future's value; null while it runs, when it was cancelled or when it failed. */
    public static Object getResult(java.util.concurrent.Future future) {
        if (!future.isDone() || future.isCancelled()) {
            return null;
        }
        try {
            return future.get();
        } catch (Exception e) {
            common.Logger2.warn("MediaLibrarySessionImpl", "Library operation failed: " + e);
            return null;
        }
    }

    /** A controller subscribes to a query: it is kept under the query, and the query under its channel. */
    public void handleParams(ControllerInfo controller, String query, QueryParams params) {
        controllersByQuery.put(query, controller);
        if (controller.tokenExtras != null) {
            queriesByCallback.put(controller.tokenExtras, query);
        }
    }
}
