/*
 * Routes platform volume requests to target by a mode fixed at construction, like
 * LocalVolumeProvider but built through the VolumeProvider constructor that also takes a
 * volumeControlId. Mode 0 calls a VolumeCallback at once; any other mode posts a PlaybackAction on
 * the PlaybackController's queue.
 */
package media.session.volume;

import android.media.VolumeProvider;

import app.handler.Dispatcher;
import app.playback2.PlaybackAction;
import app.playback2.PlaybackController;
import app.volume.VolumeCallback;

public final class RoutedVolumeProvider extends VolumeProvider {
  public final int mode;
  /**
   * Must match the mode, a VolumeCallback for mode 0 and a PlaybackController otherwise, or the
   * cast in each callback fails.
   */
  public final Object target;

  public RoutedVolumeProvider(int volumeControl, int maxVolume, int currentVolume, int mode, Object target, String volumeControlId) {
    super(volumeControl, maxVolume, currentVolume, volumeControlId);
    this.mode = mode;
    this.target = target;
  }

  // mode 0 forwards to a VolumeCallback, any other mode posts an action on the controller's queue
  @Override
  public final void onAdjustVolume(int direction) {
    switch (this.mode) {
      default:
        PlaybackController playbackController = (PlaybackController) target;
        PlaybackAction action = new PlaybackAction(playbackController, direction, 1, 0);
        Dispatcher.post(playbackController.queue, action);
        break;
      case 0:
        VolumeCallback callback = (VolumeCallback) target;
        callback.adjust(direction);
        break;
    }
  }

  @Override
  public final void onSetVolumeTo(int volume) {
    switch (this.mode) {
      default:
        PlaybackController playbackController = (PlaybackController) target;
        // Differs from the adjust action only in the final 1 instead of 0; the volume travels in
        // the second argument.
        PlaybackAction action = new PlaybackAction(playbackController, volume, 1, 1);
        Dispatcher.post(playbackController.queue, action);
        break;
      case 0:
        VolumeCallback callback = (VolumeCallback) target;
        callback.setVolume(volume);
        break;
    }
  }
}
