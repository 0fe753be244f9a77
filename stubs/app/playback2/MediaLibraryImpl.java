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
}
