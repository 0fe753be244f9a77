package app.player3;

/** Told when the control panel is shown or hidden (see FragmentObserver kind 1). */
public interface VisibilityListener {
}
