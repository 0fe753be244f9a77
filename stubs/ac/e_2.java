package ac;

/** Stand-in for Kotlin's Continuation (renamed): what a suspend block completes. */
public interface e_2 {
}
