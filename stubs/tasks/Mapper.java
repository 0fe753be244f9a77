package tasks;

/** Stand-in for the task library's one-argument function. */
public interface Mapper {
    Object apply(Object input);
}
