package app.transport;

import app.playback2.ControllerAction;
import app.playback2.ControllerInfo;
import app.playback2.MediaLibraryImpl;
import app.playback2.QueryParams;

/** Stand-in for media3-session's task that tells a controller its search has a result. */
public final class ControllerTask implements ControllerAction {
    public final MediaLibraryImpl session;
    public final String query;
    public final QueryParams params;

    public ControllerTask(MediaLibraryImpl session, String query, QueryParams params) {
        this.session = session;
        this.query = query;
        this.params = params;
    }

    @Override
    public void perform(ControllerInfo controllerInfo) {
        session.notifySearchResult(controllerInfo, query, params);
    }
}
