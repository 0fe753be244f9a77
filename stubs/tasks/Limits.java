package tasks;

/** Stand-in for the task library's class whose static limit a completion callback reads (loading the class). */
public final class Limits {
    public static int limit;

    private Limits() {
    }
}
