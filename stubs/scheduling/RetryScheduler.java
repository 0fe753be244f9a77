package scheduling;

/** Stand-in for the transport runtime's WorkScheduler. */
public interface RetryScheduler {
}
