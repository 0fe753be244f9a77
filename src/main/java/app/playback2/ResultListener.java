/*
 * Callback receiving a playback session, its calling controller and a result list.
 */
package app.playback2;

import java.util.List;

public interface ResultListener {
    public void onResult(PlaybackSession playbackSession, ControllerInfo remoteCaller, List list);
}
