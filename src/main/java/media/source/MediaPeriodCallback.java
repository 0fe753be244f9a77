/*
 * Loader callback extended with a notice that a MediaPeriod has prepared.
 */
package media.source;

public abstract interface MediaPeriodCallback extends LoaderCallback
{
  public abstract void onPrepared(MediaPeriod period);
}
