package app.reporting;

/** Stand-in for media3's scoring function that ranks candidates (1 fits, 0 does not). */
public interface ScoreListener {
    int score(Object item);
}
