package listeners;

/** Stand-in for the Cast SDK's renamed analytics request: its type and value. */
public class ListenerSpec {
    public final int type;
    public final int value;

    public ListenerSpec(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
