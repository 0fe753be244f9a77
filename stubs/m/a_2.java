package m;

import java.util.concurrent.Executor;

/** Stand-in for a renamed direct executor (merged lambda class, by kind): runs each task at once on the caller's thread. */
public final class a_2 implements Executor {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
