package tasks;

/** Stand-in for the task library's class whose static offset a completion callback reads (loading the class). */
public final class Offsets {
    public static int offset;

    private Offsets() {
    }
}
