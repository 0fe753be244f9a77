/*
 * Hands each platform volume request to target according to a mode fixed at construction: mode 0
 * calls a VolumeCallback directly, and any other mode wraps the value in a PlaybackAction posted
 * to the PlaybackController's queue. Control type, max and current volume go straight to
 * VolumeProvider.
 */
package media.session.volume;

import android.media.VolumeProvider;

import app.handler.Dispatcher;
import app.playback2.PlaybackAction;
import app.playback2.PlaybackController;
import app.volume.VolumeCallback;

public final class LocalVolumeProvider extends VolumeProvider
{
  /**
   * target must be of the type this mode casts to, or each callback throws ClassCastException.
   */
  public final int mode;

  public final Object target;

  public LocalVolumeProvider(Object target, int volumeControl, int maxVolume, int currentVolume, int mode)
  {
    super(volumeControl, maxVolume, currentVolume);
    this.mode = mode;
    this.target = target;
  }

  // mode 0 forwards to a VolumeCallback, any other mode posts an action on the controller's queue
  @Override
  public final void onAdjustVolume(int direction)
  {
    PlaybackAction action;
    PlaybackController playbackController;
    switch (mode)
    {
    default:
      playbackController = (PlaybackController)target;
      action = new PlaybackAction(playbackController, direction, 1, 0);
      Dispatcher.post(playbackController.queue, action);
      break;
    case 0:
      ((VolumeCallback)target).adjust(direction);
    }
  }

  @Override
  public final void onSetVolumeTo(int volume)
  {
    PlaybackAction action;
    PlaybackController playbackController;
    switch (mode)
    {
    default:
      playbackController = (PlaybackController)target;
      // Built like the adjust action except for the final 1 instead of 0, which is the only
      // difference between a posted set and a posted adjust.
      action = new PlaybackAction(playbackController, volume, 1, 1);
      Dispatcher.post(playbackController.queue, action);
      break;
    case 0:
      ((VolumeCallback)target).setVolume(volume);
    }
  }
}
