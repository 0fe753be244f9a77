/*
 * Controls the music stream through AudioManager. setVolume writes a step count directly, start
 * pushes the current and maximum steps to the CastVolumeController and begins watching system
 * settings, and stop ends the watching. Changes are picked up by a VolumeContentObserver whose
 * callbacks run on the main thread. stop undoes only the registration that start made.
 */
package cast;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import volume.VolumeController;

/**
 * Drives the volume bar from the device's music stream (stream 3) when no Cast session is
 * active: bar positions are stream volume steps, and system volume changes flow back to the bar.
 */
public final class StreamVolumeController extends VolumeController
{
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeContentObserver observer;

    public StreamVolumeController(final Context context, final CastVolumeController listener) {
        super(listener);
        this.context = context;
        this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // A handler on the main looper makes the observer's callbacks arrive on the main thread,
        // where the bar can be updated.
        this.observer = new VolumeContentObserver(this, new Handler(Looper.getMainLooper()));
    }

    @Override
    public final void setVolume(final int volume) {
        // Flags 0 sets the level without showing the system volume panel or playing a sound;
        // volume is in stream steps, from 0 to the maximum that start reports.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /** Seeds the bar with the stream's volume and range, then follows system volume changes. */
    @Override
    public final void start() {
        ((CastVolumeController) this.listener).updateProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // notifyForDescendants is true, so a change to any system setting, not only volume,
        // reaches the observer.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.observer);
    }

    @Override
    public final void stop() {
        // After this no further setting changes reach the bar, though setVolume still works.
        this.context.getContentResolver().unregisterContentObserver(this.observer);
    }
}
