package cast;

import android.database.ContentObserver;
import android.os.Handler;

public final class VolumeContentObserver extends ContentObserver
{
    public final StreamVolumeController controller;

    public VolumeContentObserver(final StreamVolumeController controller, final Handler handler) {
        super(handler);
        this.controller = controller;
    }

    /**
     * Reads both the current and the maximum volume on each change, so the bar's range follows the
     * device. It runs on the handler given to the constructor.
     */
    @Override
    public final void onChange(final boolean b) {
        super.onChange(b);
        // stream 3 is the music stream
        ((CastVolumeController) this.controller.listener).updateProgress(this.controller.audioManager.getStreamVolume(3), this.controller.audioManager.getStreamMaxVolume(3));
    }
}
