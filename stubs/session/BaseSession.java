package session;

/** Stand-in for mediarouter's renamed route session, as route listeners see it. */
public class BaseSession {
}
