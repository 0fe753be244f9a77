package common;

/** Stand-in for the engine's listener event: run once for each listener it is sent to. */
public interface Runner {
    void onRun(Object listener);
}
