/*
 * Subclasses supply the volume source and its level handling; the base class only keeps the
 * listener they report to, untyped and fixed at construction.
 */
package volume;

/**
 * One volume behind the expanded controls' volume bar (the Cast session's or the device's music
 * stream): it takes levels from the bar and reports the volume back to its listener.
 */
public abstract class VolumeController {
    public final Object listener;

    protected VolumeController(final Object listener) {
        this.listener = listener;
    }

    public abstract void setVolume(int level);

    /** Seeds the bar with the current volume and starts following changes. */
    public abstract void start();

    public abstract void stop();
}
