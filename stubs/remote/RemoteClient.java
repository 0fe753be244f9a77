package remote;

import castinternal.CastLogger;
import castmedia.LoadRequest;

/** Stand-in for the Cast SDK's RemoteMediaClient as session transfer uses it: resume loads a saved request. */
public class RemoteClient {
    public static final CastLogger logger = new CastLogger("RemoteMediaClient");
    public LoadRequest loaded;

    public void resume(LoadRequest request) {
        loaded = request;
    }
}
