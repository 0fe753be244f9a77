package castframework;

/** Stand-in for the Cast SDK's context interface, named in its log lines. */
public interface CastTag {
}
