package db;

/** Stand-in for Room's query callback wrapper (no queries are logged here). */
public final class QueryLogger {
}
