/*
 * Bridges Cast session lifecycle events and remote-client callbacks into the CastVdoPlayer it is
 * built with. Session start and resume pass the session's media client to player.setRemoteClient,
 * while suspension and end pass null. Ending and failed starts or resumes are only logged. Client
 * callbacks either copy progress into the player's shared PlaybackState and notify its listeners,
 * or ask the player to recompute its status.
 */
package cast.vdo;

import android.util.Log;

import castframework.CastSession;
import castsession.Session;
import castsession.SessionListener;

import j6.h_2;
import j6.k_2;
import media.RemoteMediaClient;

import playback.PlayerEventListener;

public final class CastSessionListener extends h_2 implements SessionListener, k_2 {
  public final CastVdoPlayer player;

  public CastSessionListener(CastVdoPlayer player) {
    this.player = player;
  }

  // progress update from the remote client
  @Override
  public final void a(long position, long duration) {
    // Progress is dropped while the player holds no PlaybackState, that is before the first
    // loadMedia or tryCastLoad. Once a state exists, its values are overwritten and each player
    // listener gets onPositionChanged.
    PlaybackState state = player.state;
    if (state != null) {
      state.position = position;
      state.duration = duration;
      for (PlayerEventListener listener : player.listeners) {
        listener.onPositionChanged(position);
      }
    }
  }

  @Override
  public final void b() {
    // ignore
  }

  @Override
  public final void c() {
    // ignore
  }

  @Override
  public final void d() {
    // ignore
  }

  @Override
  public final void e() {
    // ignore
  }

  @Override
  public final void f() {
    // ignore
  }

  @Override
  public final void h() {
    // Delegates to updateState, the only path in this code that fires onStatusChanged,
    // onMediaLoaded and onMediaEnded.
    player.updateState();
  }

  @Override
  public final void onSessionStarted(Session castSession, String sessionId) {
    // Casts to CastSession, so any other Session type fails here with ClassCastException.
    // setRemoteClient ignores a client it already holds, so a repeated start with the same client
    // changes nothing.
    RemoteMediaClient remoteClient = ((CastSession) castSession).getMediaClient();
    player.setRemoteClient(remoteClient);
  }

  @Override
  public final void onSessionStarting(Session castSession) {
    // do nothing
  }

  @Override
  public final void onSessionResumed(Session castSession, boolean wasSuspended) {
    RemoteMediaClient remoteClient = ((CastSession) castSession).getMediaClient();
    player.setRemoteClient(remoteClient);
  }

  @Override
  public final void onSessionSuspended(Session castSession, int reason) {
    // Detaching on suspend makes the player switch the fragment back to its local player; a later
    // resume attaches the client again.
    player.setRemoteClient(null);
  }

  @Override
  public final void onSessionResuming(Session castSession, String sessionId) {
    // do nothing
  }

  @Override
  public final void onSessionEnding(Session castSession) {
    Log.e("CastVdoPlayer", "Session Ended " + ((CastSession) castSession).getSessionId());
  }

  @Override
  public final void onSessionEnded(Session castSession, int status) {
    Log.e("CastVdoPlayer", "Session Ended " + ((CastSession) castSession).getSessionId());
    player.setRemoteClient(null);
  }

  @Override
  public final void onSessionStartFailed(Session castSession, int errorCode) {
    Log.e("CastVdoPlayer", "Session start failed. Error code " + errorCode);
  }

  @Override
  public final void onSessionResumeFailed(Session castSession, int errorCode) {
    Log.e("CastVdoPlayer", "Session resume failed. Error code " + errorCode);
  }
}
