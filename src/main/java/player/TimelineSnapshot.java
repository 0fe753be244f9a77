/*
 * Immutable wrapper carrying one m1_2 timeline value in a single final field.
 */
package player;

import j1.m1_2;

/** The engine's timeline at the moment it changed, as posted to the player's main handler. */
public final class TimelineSnapshot {

    public final m1_2 timeline;

    public TimelineSnapshot(m1_2 timeline) {
        this.timeline = timeline;
    }
}
