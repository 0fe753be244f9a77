package app.player3;

/** Hears the control view's seek bar: set on CustomAppCompatSeekbar, which hands its events to the ControlClickHandler. */
public interface ControlsListener {
}
