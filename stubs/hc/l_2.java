package hc;

/** Stand-in for Kotlin's renamed Function1 (c is invoke). */
public interface l_2 {
    Object c(Object value);
}
