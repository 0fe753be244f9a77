package castmedia;

/** Stand-in for the Cast SDK's MediaLoadRequestData, kept in a saved session state. */
public class LoadRequest {
}
