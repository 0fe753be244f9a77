package hc;

/** Stand-in for Kotlin's Function2 (renamed): i is invoke. */
public interface p_2 {
    Object i(Object first, Object second);
}
