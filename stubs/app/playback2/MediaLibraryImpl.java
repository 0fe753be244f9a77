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
}
