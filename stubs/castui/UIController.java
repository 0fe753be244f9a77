package castui;

import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's UIController: a view bound to the remote media, shown anew on each status. */
public abstract class UIController {
    /** Shows the media of client (null without a Cast session). */
    public abstract void update(RemoteMediaClient client);
}
