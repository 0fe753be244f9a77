package castqueue;

/** Stand-in for the Cast SDK's renamed media status holder. */
public class CastStatus {
}
