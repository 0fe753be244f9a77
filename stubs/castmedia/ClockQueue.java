package castmedia;

import java.util.ArrayDeque;

/** Stand-in for the Cast SDK's renamed queue of pending timed requests. */
public class ClockQueue {
    public final ArrayDeque<Object> pending = new ArrayDeque<>();
}
