package player;

import t1.b0_2;

/** Stand-in for media3's ExoPlayerImpl component listener: the player's analytics collector. */
public final class PlayerComponents {
    public final b0_2 analyticsCollector;

    public PlayerComponents(b0_2 analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}
