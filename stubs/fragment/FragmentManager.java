package fragment;

import java.util.ArrayDeque;

import support.MediaSessionImpl;

/** Stand-in for fragment's FragmentManager: the requests launched for a result and the active fragments. */
public class FragmentManager {
    public final ArrayDeque<ActivityResultRecord> launchedRequests = new ArrayDeque<>();
    public final MediaSessionImpl fragmentStore = new MediaSessionImpl();
}
