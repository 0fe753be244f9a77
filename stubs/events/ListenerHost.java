package events;

/** Stand-in for a renamed library object that holds one listener. */
public interface ListenerHost {
    void setListener(EventListener listener);

    void clearListener();
}
