package compat;

/** Stand-in for media-compat's MediaControllerCompat.PlaybackInfo: the volume and its maximum. */
public final class QueueInfo {
    public final int currentVolume;
    public final int maxVolume;

    public QueueInfo(int currentVolume, int maxVolume) {
        this.currentVolume = currentVolume;
        this.maxVolume = maxVolume;
    }
}
