package consumers;

/** Stand-in for androidx window's renamed consumer of window layout info. */
public interface Listener {
    void accept(Object value);
}
