/*
 * Work run for one controller.
 */
package app.playback2;

/** Stand-in for media3-session's task run for one connected controller. */
public interface ControllerAction {
    void perform(ControllerInfo controllerInfo);
}
