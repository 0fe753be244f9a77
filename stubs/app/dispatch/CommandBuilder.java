package app.dispatch;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/** Stand-in for media3's flag-set builder (kind 1): collects command numbers into a set. */
public final class CommandBuilder {
    public final int kind;
    private final Set<Integer> flags = new TreeSet<>();

    public CommandBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * add still works after build() here, whereas media3's FlagSet.Builder throws once build has
     * been called.
     */
    public CommandBuilder add(int flag) {
        flags.add(flag);
        return this;
    }

    public CommandBuilder addAll(int... values) {
        for (int value : values) {
            add(value);
        }
        return this;
    }

    public Set<Integer> build() {
        return Collections.unmodifiableSet(new TreeSet<>(flags));
    }

    /** The framework's answer to a key event (the key-event response kind): whether it handled it. */
    public Boolean handled;

    public void onHandled(boolean handled) {
        this.handled = handled;
    }

    /** Set once signal() has opened the condition; waiters then go on. */
    public boolean signalled;

    public synchronized void signal() {
        signalled = true;
        notifyAll();
    }
}
