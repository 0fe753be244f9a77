package nb;

/** Stand-in for the Flutter engine's method-call result: c = success, b = not implemented. */
public interface l_2 {
    void c(Object result);

    void b();
}
