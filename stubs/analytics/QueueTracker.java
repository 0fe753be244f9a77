package analytics;

import j1.d1_2;
import j1.m1_2;

import java.util.List;

import media.source.PeriodId;

/**
 * Stand-in for media3's analytics MediaPeriodQueueTracker: the player's queue of periods, the
 * playing, reading and current ones, and the timeline last seen.
 */
public final class QueueTracker {
    public List queue;
    public PeriodId playingPeriodId;
    public PeriodId readingPeriodId;
    public PeriodId currentPeriodId;
    /** Scratch period that lookups reuse. */
    public final Object period = new Object();
    public m1_2 timeline;

    /** The current period is the one at the head of the queue, else the playing one. */
    public static PeriodId findCurrentPeriodId(d1_2 player, List queue, PeriodId playingPeriodId, Object period) {
        // The player and scratch period are ignored here, unlike media3, which matches the
        // player's position against the queue.
        return queue.isEmpty() ? playingPeriodId : (PeriodId) queue.get(0);
    }

    public void updateTimeline(m1_2 timeline) {
        this.timeline = timeline;
    }
}
