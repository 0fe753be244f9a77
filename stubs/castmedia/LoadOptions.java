package castmedia;

/** Stand-in for the Cast SDK's renamed MediaLoadOptions builder (only made, never read). */
public class LoadOptions {
}
