/*
 * Mutable per-load record shared by the cast player and its listeners: the request, progress,
 * stream metadata, and whether onMediaLoaded has fired.
 */
package cast.vdo;

import app.model.MediaMetadata;

import playback.ClippedMedia;

public final class PlaybackState {
  public final ClippedMedia request;
  public long duration;
  public long position;
  public boolean started;
  public MediaMetadata streamInfo;

  public PlaybackState(ClippedMedia request) {
    this.request = request;
  }
}
