package castclient;

/** Stand-in for the Cast SDK's renamed Cast API client: the channel its remote calls go through. */
public class CastClient {
    public final RemoteCalls.Channel channel = new RemoteCalls.Channel();
}
