package metrics;

import java.util.Map;

/** Stand-in for the Play-services transport client metrics: dropped events by log source and reason. */
public final class DroppedEventMetrics {
    public final Map<String, Map<Integer, Long>> dropped;

    public DroppedEventMetrics(Map<String, Map<Integer, Long>> dropped) {
        this.dropped = dropped;
    }

    public static final int VERSION = 1;
}
