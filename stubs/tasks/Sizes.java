package tasks;

/** Stand-in for the task library's class whose static size a completion callback reads (loading the class). */
public final class Sizes {
    public static int size;

    private Sizes() {
    }
}
