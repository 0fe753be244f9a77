package controllers;

import android.os.IBinder;

import app.playback2.ControllerInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import metrics.DroppedEventMetrics;

/** Stand-in for the Play-services transport client-metrics builder and media3-session's connected-controllers list. */
public final class ControllerRegistry {
    public DroppedEventMetrics build(Map<String, Map<Integer, Long>> dropped) {
        return new DroppedEventMetrics(dropped);
    }

    /** Controllers of a media session by their binder, and those accepted. */
    public final Map<IBinder, ControllerInfo> controllers = new HashMap<>();
    public final Set<ControllerInfo> accepted = new HashSet<>();

    public synchronized ControllerInfo controllerFor(IBinder binder) {
        return controllers.get(binder);
    }

    public synchronized void disconnect(ControllerInfo controller) {
        controllers.values().remove(controller);
        accepted.remove(controller);
    }

    public synchronized void accept(ControllerInfo controller) {
        accepted.add(controller);
    }
}
