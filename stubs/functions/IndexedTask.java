package functions;

/** Stand-in for the transport runtime's renamed lambda by kind: 27 cleans up the event store of its config. */
public class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 27) {
            ((store.DatabaseConfig) target).cleanUp();
        }
    }
}
