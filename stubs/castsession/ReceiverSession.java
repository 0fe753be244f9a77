package castsession;

/** Stand-in for the Cast SDK's Session as the session analytics sees it. */
public class ReceiverSession {
}
