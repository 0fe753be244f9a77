package castsession;

/** Stand-in for the Cast SDK's Session, passed to session listeners. */
public class Session {
}
