package time;

/** Stand-in for the transport runtime's Clock: the current time in milliseconds. */
public interface Clock {
    long getTime();
}
