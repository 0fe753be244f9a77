/*
 * Added to a session by SessionVolumeController.start; each run pushes the re-read volume level,
 * out of volumeSteps, to the seek bar.
 */
package cast;

import media.Action;

public final class VolumeUpdateTask extends Action
{
    public final SessionVolumeController owner;

    public VolumeUpdateTask(final SessionVolumeController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((CastVolumeController) this.owner.listener).updateProgress(this.owner.getVolumeLevel(), this.owner.volumeSteps);
    }
}
