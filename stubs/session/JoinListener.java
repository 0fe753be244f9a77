package session;

/** Stand-in for the Cast SDK's renamed join call: the session it joins. */
public class JoinListener {
    public RemoteSession session;
}
