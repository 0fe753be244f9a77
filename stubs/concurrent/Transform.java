package concurrent;

/** Stand-in for Guava's Function that a transformed future applies to its input's value. */
public interface Transform {
    Object apply(Object value);
}
