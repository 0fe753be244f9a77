package controllers;

import java.util.Map;

import metrics.DroppedEventMetrics;

/** Stand-in for the Play-services transport client-metrics builder. */
public final class ControllerRegistry {
    public DroppedEventMetrics build(Map<String, Map<Integer, Long>> dropped) {
        return new DroppedEventMetrics(dropped);
    }
}
