package player;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
/** Stand-in for media3's ExoPlayerImpl component listener: the player's analytics collector. */
public final class PlayerComponents {
    public final DefaultAnalyticsCollector analyticsCollector;

    public PlayerComponents(DefaultAnalyticsCollector analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}
