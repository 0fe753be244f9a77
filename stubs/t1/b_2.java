package t1;

/** Stand-in for media3's AnalyticsListener.EventTime, handed to analytics listeners only. */
public final class b_2 {
}
