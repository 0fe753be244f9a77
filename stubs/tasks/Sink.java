package tasks;

/** Stand-in for a renamed library callback that the merged wrapper only names. */
public interface Sink {
}
