package calls;

/** Stand-in for the Cast SDK's renamed remote call on the Cast API client: its kind and arguments. */
public class ClientCall {
    public final Object client;
    public final int kind;
    public final Object arguments;

    public ClientCall(Object client, int kind, Object arguments) {
        this.client = client;
        this.kind = kind;
        this.arguments = arguments;
    }
}
