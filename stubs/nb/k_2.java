package nb;

/** Stand-in for the Flutter engine's method-call handler, under the renamed name the sources use. */
public interface k_2 {
    void n(ga.c_2 call, m9.b_2 result);
}
