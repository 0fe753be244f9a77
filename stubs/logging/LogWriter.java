package logging;

/** Stand-in for the Cast SDK's internal Logger as the session analytics names it (castinternal.CastLogger is it). */
public interface LogWriter {
    void debug(String format, Object... args);

    void warn(String format, Object... args);
}
