/*
 * Refreshes the seek bar from the local music stream on each content change, passing
 * STREAM_MUSIC's current and maximum volume to the controller's CastVolumeController listener
 * through updateProgress.
 */
package cast;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public final class VolumeContentObserver extends ContentObserver
{
    public final StreamVolumeController controller;

    public VolumeContentObserver(final StreamVolumeController controller, final Handler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    public final void onChange(final boolean selfChange) {
        super.onChange(selfChange);
        ((CastVolumeController) this.controller.listener).updateProgress(this.controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), this.controller.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }
}
