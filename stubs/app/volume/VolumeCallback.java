package app.volume;

/** Stand-in for media-compat's VolumeProviderCompat as its framework provider calls it. */
public interface VolumeCallback {
    void adjust(int direction);

    void setVolume(int volume);
}
