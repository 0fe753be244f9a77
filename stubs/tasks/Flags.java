package tasks;

/** Stand-in for the task library's class whose static flags a completion callback reads (loading the class). */
public final class Flags {
    public static int flags;

    private Flags() {
    }
}
