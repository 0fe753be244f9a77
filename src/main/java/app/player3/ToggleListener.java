package app.player3;

/** Set on the control view for picture-in-picture requests. */
public interface ToggleListener {
}
