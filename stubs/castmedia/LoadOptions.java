package castmedia;

/** Stand-in for the Cast SDK's renamed MediaLoadOptions builder. */
public class LoadOptions {
    public boolean autoplay = true;
    public long playPosition;
}
