package app.playback2;

import androidx.appcompat.widget.w_2;

import java.util.ArrayList;
import java.util.List;

import compat.QueueInfo;

/**
 * Stand-in for media3-session's controller bound to a legacy session: the legacy state, the
 * session info (player info, commands, player commands, items, extras, spare) and the controller.
 */
public class SessionHost {
    public PlaybackState state;
    public w_2 sessionInfo;
    public final ServiceController controller;

    public SessionHost(ServiceController controller, PlaybackState state, w_2 sessionInfo) {
        this.controller = controller;
        this.state = state;
        this.sessionInfo = sessionInfo;
    }

    /** A copy whose volume lies within 0 and its maximum. */
    public static QueueInfo sanitizeQueueInfo(QueueInfo info) {
        if (info == null) {
            return null;
        }
        int max = Math.max(0, info.maxVolume);
        return new QueueInfo(Math.max(0, Math.min(max, info.currentVolume)), max);
    }

    /** A copy without null items. */
    public static List sanitizeQueue(List queue) {
        List copy = new ArrayList();
        if (queue != null) {
            for (Object item : queue) {
                if (item != null) {
                    copy.add(item);
                }
            }
        }
        return copy;
    }
}
