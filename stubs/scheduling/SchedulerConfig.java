package scheduling;

import java.util.Map;

import time.Clock;

/** Stand-in for the transport runtime's SchedulerConfig: the clock and the delays by priority. */
public class SchedulerConfig {
    public final Clock clock;
    public final Map values;

    public SchedulerConfig(Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
