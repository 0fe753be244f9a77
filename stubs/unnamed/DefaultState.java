package unnamed;

/** Stand-in for a renamed library state object made with a starting value. */
public class DefaultState {
    public int value;

    public DefaultState(int value) {
        this.value = value;
    }
}
