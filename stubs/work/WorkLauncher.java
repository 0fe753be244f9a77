package work;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for WorkManager's WorkLauncher: work started under a token, stopped with a reason. */
public final class WorkLauncher {

    public final Map<StartToken, Integer> stopped = new LinkedHashMap<>();

    /**
     * Only records the reason; nothing is stopped here, unlike WorkManager's WorkLauncher.
     */
    public synchronized void stopWork(StartToken token, int reason) {
        stopped.put(token, reason);
    }
}
