package app.persistence;

/** Stand-in for the Play-services transport event store seen as the source of client metrics. */
public interface MetricsSource {
}
