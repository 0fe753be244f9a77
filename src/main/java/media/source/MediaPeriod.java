/*
 * Declares what a period of media offers beyond SeekableLoader: preparation from a start position
 * with a MediaPeriodCallback, track groups and stream keys, track selection over caller-supplied
 * SampleStream and flag arrays, seeking under SeekParameters, and discarding or reevaluating
 * buffered data at microsecond positions.
 */
package media.source;

import java.util.ArrayList;
import java.util.List;

import app.seek.SeekParameters;
import app.select.TrackSelection;

public abstract interface MediaPeriod extends SeekableLoader
{
  public abstract long getBufferedPositionUs();

  public abstract List getStreamKeys(ArrayList trackSelections);

  public abstract TrackGroupArray getTrackGroups();

  public abstract void discardBuffer(long positionUs, boolean toKeyframe);

  public abstract void maybeThrowPrepareError();

  public abstract void prepare(MediaPeriodCallback callback, long positionUs);

  public abstract long reevaluateBuffer(long positionUs);

  public abstract long seekToUs(long positionUs, SeekParameters seekParameters);

  public abstract long selectTracks(TrackSelection[] trackSelections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);
}
