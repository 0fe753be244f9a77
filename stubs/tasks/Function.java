package tasks;

/** Stand-in for the task library's function interface, served by the same apply as Mapper. */
public interface Function extends Mapper {
}
