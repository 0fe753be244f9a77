package nb;

/** Stand-in for the Flutter engine's EventChannel.EventSink: a sends one event to the Dart stream. */
public interface g_2 {
    void a(Object event);
}
