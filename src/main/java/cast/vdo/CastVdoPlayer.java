/*
 * Implements the Player interface on top of a Cast remote media client, and setRemoteClient swaps
 * a VdoPlayerFragment2 between this player and the fragment's local player. The constructor
 * registers a CastSessionListener with the session manager. That listener feeds session changes
 * into setRemoteClient and client callbacks into updateState, which maps receiver status to player
 * states 1 to 4 and notifies the PlayerEventListener set. Loading goes through tryCastLoad, which
 * reuses media already on the receiver, or loadMedia, which starts an asynchronous metadata fetch.
 * The current request lives in a PlaybackState shared with the session listener and
 * ErrorDispatcher, and releaseListeners undoes the registrations.
 */
package cast.vdo;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.w_2;
import androidx.lifecycle.c0_2;

import com.google.android.gms.cast.MediaInfo;

import app.compat.CharArrayHolder;

import app.dispatch.TypeSwitchHandler;

import castmedia.SeekOptions;

import castframework.CastContext;
import castframework.CastSession;
import session.SessionManager;

import media.RemoteMediaClient;
import j6.p_2;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

import app.model.ErrorReport;
import video.VideoInfo;
import media.MediaTrack2;
import app.model.MediaMetadata;

import meta.MetaParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.variant.VariantHolder;

import app.player2.PlayerWrapper;
import app.player2.VdoPlayerFragment2;

import playback.ClippedMedia;
import playback.SessionInfo;
import playback.Player;
import playback.PlayerEventHandler;
import playback.PlayerEventListener;

import request.MetaRequestRunnable;

import app.playback2.DispatchRunnable;

import app.captions.SearchTextListener;

import app.usage.UsageLogger;

import kotlin.jvm.internal.Intrinsics;

import xc.ThreadUtils;

/**
 * Player that controls playback on a Cast receiver through the session's remote client.
 */
public final class CastVdoPlayer implements Player {
  public final CastContext castContext;
  /**
   * Obtained from UsageLogger.getInstance2(null); most public methods call logUsage on it on entry
   * when it is non-null.
   */
  public final UsageLogger threadChecker;

  /**
   * Client of the attached session, or null when none is attached. It is only changed through
   * setRemoteClient, which keeps listener registration paired with it.
   */
  public RemoteMediaClient remoteClient;
  /**
   * Set by updateState: 3 for receiver status 2 or 3, 2 for status 4, 4 when status 1 follows
   * state 2 or 3, and 1 otherwise. stop also sets it to 1.
   */
  public int playerState;
  public boolean playing;

  /**
   * State of the most recent load request. It is replaced by loadMedia and tryCastLoad, and read
   * by the session listener, ErrorDispatcher and updateState.
   */
  public PlaybackState state;
  /**
   * Latest metadata request; loadMedia calls g on it before starting a new one.
   */
  public w_2 metaRequest;
  public VideoInfo currentMedia = new VideoInfo();
  public WeakReference<PlayerWrapper> viewRef;
  public CastSessionListener sessionListener;
  /**
   * Copy-on-write set: the dispatch loops iterate a snapshot, so a listener may add or remove
   * itself during a callback, and adding the same listener twice keeps one entry.
   */
  public final CopyOnWriteArraySet<PlayerEventListener> listeners;
  /**
   * Passed to the fragment's castConnectView when casting starts.
   */
  public final c0_2 statusLive = new c0_2();
  /**
   * Receives from updateState whether the receiver's media carries the same playbackInfo as the
   * current request.
   */
  public final c0_2 playbackLive = new c0_2();
  /**
   * Bound to the main looper, so failure runnables posted by loadMedia and tryCastLoad reach
   * listeners on the main thread after the loading call has returned.
   */
  public final Handler handler;

  /**
   * Stored into each metadata request that loadMedia starts.
   */
  public final TypeSwitchHandler callback = new TypeSwitchHandler(24, this);

  public CastVdoPlayer(CastContext context) {
    this.castContext = context;
    this.sessionListener = new CastSessionListener(this);
    this.listeners = new CopyOnWriteArraySet<>();
    this.handler = new Handler(Looper.getMainLooper());
    this.threadChecker = UsageLogger.getInstance2(null);

    RemoteMediaClient remoteClient = null;
    CastSessionListener l = sessionListener;
    ThreadUtils.checkMainThread();
    SessionManager mgr = castContext.getSessionManager();
    mgr.addSessionManagerListener(l);
    CastSession session = mgr.getCurrentCastSession();
    if (session != null) {
      ThreadUtils.checkMainThread();
      remoteClient = session.getMediaClient();
    }
    // viewRef is still null and listeners is empty here, so setRemoteClient only registers with
    // the client and runs updateState, notifying nobody and touching no view.
    setRemoteClient(remoteClient);
    // Overwrites whatever the first updateState stored, so the next updateState starts its
    // comparisons from 1.
    this.playerState = 1;
    updateState();
  }

  // Wraps a metadata failure as an error report, using the exception message when there is one.
  public static ErrorReport toPlaybackError(int code, Exception ex) {
    String message = ex.getMessage();
    if (message == null || message.length() == 0) {
      message = "meta data in bad format";
    }
    return new ErrorReport(message, code, -1);
  }

  /**
   * Returns the first usable entry of the meta JSON's tech array. dash counts only when
   * dash.licenseServers has a com.widevine.alpha entry, hlse always counts, anything else is
   * skipped, and null means none qualified. Example: tech ["dash","hlse"] without a Widevine
   * server returns hlse, while ["hls"] returns null. Unparsable meta or a missing tech array
   * throws JSONException.
   */
  public static String pickStreamType(String meta) throws JSONException {
    if (meta == null) {
      throw new JSONException("null not allowed");
    }
    JSONObject metaJson = new JSONObject(meta);
    JSONArray techs = metaJson.getJSONArray("tech");
    String[] techNames = new String[techs.length()];
    for (int i = 0; i < techs.length(); i++) {
      techNames[i] = techs.getString(i);
    }
    Log.d("CastVdoPlayer", Arrays.toString(techNames));
    for (String tech : techNames) {
      if ("dash".equals(tech)) {
        try {
          // Any missing key along this path throws and is swallowed below, so the loop moves on to
          // the next tech.
          JSONObject dash = metaJson.getJSONObject("dash");
          JSONObject licenseServers = dash.getJSONObject("licenseServers");
          String widevine = licenseServers.getString("com.widevine.alpha");
          if (widevine != null) {
            return "dash";
          }
        } catch (JSONException e) {
        }
      } else if ("hlse".equals(tech)) {
        return "hlse";
      }
    }
    return null;
  }

  /**
   * Returns the pair (manifest URL for the stream type, license URL). For hlse the second element
   * is null, and any other type, null included, throws IllegalArgumentException.
   */
  public static Pair buildLoadUrl(String meta, String streamType, ClippedMedia request)
      throws UnsupportedEncodingException, JSONException {
    VariantHolder parser = new VariantHolder(meta);
    String configUrl = null;
    if ("dash".equals(streamType)) {
      String format = parser.getLicenseServer();
      JSONObject json = new JSONObject();
      String work = request.mediaId;
      String paramName;
      // A JWT-shaped mediaId is sent under jwt and any other non-null one under otp. A null
      // mediaId throws before anything is encoded.
      if (work != null && CharArrayHolder.isJwt(work)) {
        paramName = "jwt";
      } else if (work != null) {
        paramName = "otp";
      } else {
        throw new IllegalArgumentException();
      }
      json.put(paramName, work);
      json.put("playbackInfo", request.playbackInfo);
      String encoded = Base64.encodeToString(json.toString().getBytes("UTF-8"),
          Base64.URL_SAFE | Base64.NO_WRAP);
      // The template must end with :authToken. Example: a template ending in /license/:authToken
      // becomes /license/ followed by the URL-safe, unwrapped Base64 of {"otp": mediaId,
      // "playbackInfo": ...}.
      if (format == null || encoded == null || !format.endsWith(":authToken")) {
        throw new IllegalArgumentException();
      }
      configUrl = format.replace(":authToken", encoded);
    } else if (!"hlse".equals(streamType)) {
      throw new IllegalArgumentException();
    }
    return Pair.create(parser.getManifestUrl(streamType), configUrl);
  }

  public final void setRemoteClient(RemoteMediaClient remoteClient) {
    // The same instance, including null to null, returns early, so a repeated attach neither
    // re-registers the listener nor resends analytics.
    if (this.remoteClient == remoteClient) {
      return;
    }

    // Removes the listener from the old client's i collection and passes it to w before the field
    // is overwritten, since the old reference is lost afterwards.
    if (this.remoteClient != null) {
      CastSessionListener listener = this.sessionListener;
      ThreadUtils.checkMainThread();
      if (listener != null) {
        this.remoteClient.i.remove(listener);
      }
      this.remoteClient.w(this.sessionListener);
    }
    this.remoteClient = remoteClient;
    if (remoteClient != null) {
      // Registers the listener with the new client through v and through a with the value 1000.
      remoteClient.v(this.sessionListener);
      remoteClient.a(this.sessionListener, 1000L);

      // Runs only after the field points at the new client, because updateState reads the field
      // rather than the argument.
      updateState();

      // Runs only when a fragment wrapper is still referenced; after releaseListeners, viewRef is
      // null and only the field swap above takes effect.
      if (viewRef != null && viewRef.get() != null) {
        PlayerWrapper wrapper = viewRef.get();
        VdoPlayerFragment2 fragment = wrapper.player;
        if (fragment.showControls) {
          CastVdoPlayer castPlayer = fragment.castPlayer;
          if (castPlayer == null) {
            // Without a cast player this returns before the analytics event is sent.
            return;
          }
          fragment.switchPlayer(castPlayer, false);
          Player old = fragment.localPlayer;
          if (old != null) {
            // continue from the other player's position
            fragment.castPlayer.seekTo(old.getPosition());
          }
          // Swaps the fragment's UI: the cast connect view is shown bound to this player's
          // statusLive, and the normal controls are hidden.
          fragment.castConnectView.setVisibility(View.VISIBLE);
          fragment.castConnectView.updateCastState(true, fragment.playbackInfo, fragment.castPlayer.statusLive);
          fragment.controlView.setVisibility(View.GONE);
        }
        // Sent whenever a view is attached, whether or not showControls is set.
        fragment.sendAnalyticsEvent("chromecastStarted");
      }
    } else {
      // On detach the fragment goes back to localPlayer and shows the normal controls again.
      if (viewRef != null && viewRef.get() != null) {
        PlayerWrapper wrapper = viewRef.get();
        VdoPlayerFragment2 fragment = wrapper.player;
        if (fragment.showControls) {
          // updateState is not run on detach, so playerState and playing keep their last values.
          // Meanwhile getPosition and getDuration fall back to the stored PlaybackState.
          fragment.switchPlayer(fragment.localPlayer, false);
          fragment.castConnectView.updateCastState(false, fragment.playbackInfo, null);
          fragment.castConnectView.setVisibility(View.GONE);
          fragment.controlView.setVisibility(View.VISIBLE);
        }
        fragment.sendAnalyticsEvent("chromecastEnded");
      }
    }
  }

  // Resumes without reloading when the receiver already holds media with the same playbackInfo.
  public final boolean tryCastLoad(ClippedMedia request) {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }

    // Returns true only when the receiver's media custom data has a playbackInfo equal to
    // request.playbackInfo. With no client, no media session or info, or a different value, it
    // returns false and changes nothing.
    if (remoteClient != null) {
      String deltaMeta = null;
      MediaInfo info;
      boolean sameMedia;
      if (remoteClient.hasMediaSession() && (info = remoteClient.getMediaInfo()) != null) {
        JSONObject customData = info.L;
        // Missing custom data yields null here, which never equals a non-null playbackInfo.
        String otp = customData != null ? customData.optString("playbackInfo") : null;
        if (customData != null) {
          deltaMeta = customData.optString("meta");
        }
        // request.playbackInfo must be non-null here, because equals is called on it.
        sameMedia = request.playbackInfo.equals(otp);
      } else {
        sameMedia = false;
      }
      if (sameMedia) {
        // A match replaces this.state before parsing, so a reported failure refers to the new
        // request.
        PlaybackState state = this.state = new PlaybackState(request);
        try {
          // following call will parse which will throw if not found/error etc.
          state.streamInfo = MetaParser.parseStreamInfo(request, deltaMeta);
        } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
          Log.e("CastVdoPlayer", Log.getStackTraceString(e));
          // 3103 is the code handed to listeners. The method still returns true, so the failure is
          // reported asynchronously instead of the call falling back to a fresh load.
          ErrorReport error = toPlaybackError(3103, e);
          ErrorDispatcher dispatcher = new ErrorDispatcher(this, error);
          handler.post(dispatcher);
          return true;
        }
        // Reached only after stream info parsed; it calls x on the client and sends no new load to
        // the receiver.
        remoteClient.x();
        return true;
      }
    }
    return false;
  }

  @Override
  public void addListener(PlayerEventListener listener) {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    listeners.add(listener);
  }

  @Override
  public void loadMedia(ClippedMedia request) {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }

    // Without a client this only logs: state is left as it was and no listener callback fires.
    if (remoteClient != null) {
      String otp = null;
      // The new PlaybackState replaces the old one even if extraction then fails, so the failure
      // runnable and later callbacks refer to this request.
      PlaybackState state = this.state = new PlaybackState(request);
      try {
        // following call will parse which will throw if not found/error etc.
        otp = CharArrayHolder.extractVideoId(request.playbackInfo);
      } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
        Log.e("CastVdoPlayer", Log.getStackTraceString(e));
        // Posted rather than called directly, so listeners hear of the failure after loadMedia
        // returns; no metadata request is started.
        DispatchRunnable runnable = new DispatchRunnable(this, 17, state);
        handler.post(runnable);
        return;
      }
      if (metaRequest != null) {
        // Calls g on the previous request before it is replaced, so metaRequest always refers to
        // the newest load.
        metaRequest.g();
      }
      w_2 request2 = metaRequest = new w_2(7);
      // The meta endpoint with the extracted id appended.
      String url = Intrinsics.stringPlus("https://dev.media-api.example/api/meta/", otp);
      TypeSwitchHandler metaCallback = callback;
      // fetch the metadata; the result is handed to the callback
      synchronized (request2) {
        request2.c = new Handler(Looper.myLooper());
        request2.e = url;
        request2.d = state;
        request2.f = metaCallback;
        ((Handler) request2.b).post(new MetaRequestRunnable(24, request2));
      }
    } else {
      Log.w("CastVdoPlayer", "Cannot load, cast session not available");
    }
  }

  @Override
  public void removeListener(PlayerEventListener handler) {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    listeners.remove(handler);
  }

  @Override
  public boolean isPlayingAd() {
    return false;
  }

  @Override
  public int getState() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    return playerState;
  }

  @Override
  public MediaMetadata getMediaMetadata() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    return state != null ? state.streamInfo : null;
  }

  @Override
  public boolean isEnded() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    return false;
  }

  @Override
  public boolean isBuffering() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    return false;
  }

  @Override
  public boolean isPlaying() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    return playing;
  }

  @Override
  public int getBufferPercent() {
    return 0;
  }

  @Override
  public long getPosition() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    // Reads from the client while one is attached. After detach it falls back to the last progress
    // the session listener stored, or 0 when no request exists.
    return remoteClient != null
        ? remoteClient.c()
        : (state != null ? state.position : 0);
  }

  @Override
  public long getDuration() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    return remoteClient != null
        ? remoteClient.h()
        : (state != null ? state.duration : 0);
  }

  @Override
  public long getBufferedPosition() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    // Reports the current position as the buffered position.
    return getPosition();
  }

  @Override
  public void seekTo(long position) {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    RemoteMediaClient client = remoteClient;
    // The seek is sent only when a client is attached and its f returns non-null; otherwise it is
    // dropped. setRemoteClient relies on this to continue from the local player's position.
    if ((client != null ? client.f() : null) != null) {
      remoteClient.seek(new SeekOptions(position, 0, false, null));
    }
  }

  @Override
  public MediaTrack2[] getTracks() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    return new MediaTrack2[0];
  }

  @Override
  public VideoInfo getCurrentMedia() {
    return currentMedia;
  }

  @Override
  public MediaTrack2[] getSelectedTracks() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    return new MediaTrack2[0];
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    RemoteMediaClient client = remoteClient;
    // true calls s and false calls r on the client; with no client the call is ignored.
    if (client != null) {
      if (playWhenReady) {
        client.s();
      } else {
        client.r();
      }
    }
  }

  @Override
  public void setSpeed(float speed) {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
  }

  @Override
  public float getSpeed() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    // Speed is fixed at 1, since setSpeed ignores its argument.
    return 1;
  }

  @Override
  public void selectTracks(MediaTrack2[] tracks) {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
  }

  @Override
  public SessionInfo getSession() {
    return null;
  }

  @Override
  public Object getExtra(String name) {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    return null;
  }

  @Override
  public void searchCaptions(String query, SearchTextListener listener) {

  }

  @Override public void release() {

  }

  @Override
  public void stop() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    // Set to 1 without notifying listeners, so the next updateState compares against 1 and cannot
    // report an end (4) caused by this stop.
    this.playerState = 1;
    RemoteMediaClient client = remoteClient;
    if (client != null) {
      ThreadUtils.checkMainThread();
      if (!client.hasSession()) {
        RemoteMediaClient.D();
      } else {
        RemoteMediaClient.M(new p_2(client, 3));
      }
    }
  }

  /**
   * Releases the listeners registered by this player while keeping the session alive.
   */
  public final void releaseListeners() {
    if (threadChecker != null) {
      threadChecker.logUsage();
    }
    // Unlike setRemoteClient(null), this keeps the remoteClient field and leaves the fragment's UI
    // as it is; only the registrations and the view reference are dropped.
    CastContext context = castContext;
    CastSessionListener l = this.sessionListener;
    ThreadUtils.checkMainThread();
    context.getSessionManager().removeSessionManagerListener(l);
    RemoteMediaClient client = this.remoteClient;
    if (client != null) {
      CastSessionListener listener = this.sessionListener;
      ThreadUtils.checkMainThread();
      if (listener != null) {
        client.i.remove(listener);
      }
      this.remoteClient.w(this.sessionListener);
    }
    this.sessionListener = null;
    // With viewRef null, later setRemoteClient calls skip every fragment update and analytics
    // event.
    this.viewRef = null;
  }

  public final void updateState() {
    RemoteMediaClient remoteClient = this.remoteClient;
    // Without a client nothing changes, so after detach the player keeps its last playerState and
    // playing.
    if (remoteClient == null) {
      return;
    }

    int status = remoteClient.g();

    PlaybackState state = this.state;
    CopyOnWriteArraySet<PlayerEventListener> listeners = this.listeners;
    int newState;
    // onMediaLoaded fires once per load, on the first status of 2 or 3; started blocks repeats.
    if (state != null && !state.started && (status == 2 || status == 3)) {
      for (PlayerEventListener listener : listeners) {
        listener.onMediaLoaded(this.state.request);
      }
      this.state.started = true;
    }
    status = this.remoteClient.g();
    // Receiver status 2 or 3 maps to 3, status 4 maps to 2, and anything else maps to 1.
    switch (status) {
      case 2:
      case 3:
        newState = 3;
        break;
      case 4:
        newState = 2;
        break;
      default:
        newState = 1;
        break;
    }
    // A drop to 1 straight after 2 or 3 becomes 4. Example: playerState 3 with status 1 gives 4
    // and fires onMediaEnded. The next call with status 1 sees playerState 4 and yields 1, so the
    // end is reported once.
    if (newState == 1 && (this.playerState == 2 || this.playerState == 3)) {
      newState = 4;
    }

    // onMediaEnded is sent only on that transition to 4, and only when a request is held.
    if (this.state != null && newState == 4) {
      for (PlayerEventListener listener : listeners) {
        listener.onMediaEnded(this.state.request);
      }
    }

    // playing is the negation of the client's m.
    boolean playing = !this.remoteClient.m();

    // onStatusChanged fires only when the state number or the playing flag differs from the stored
    // pair.
    if (this.playerState != newState || this.playing != playing) {
      this.playerState = newState;
      this.playing = playing;
      for (PlayerEventListener listener : listeners) {
        listener.onStatusChanged(newState, playing);
      }
    }

    RemoteMediaClient current = this.remoteClient;
    // The remaining step runs only while the receiver has a media session with media info.
    if (current == null || !current.hasMediaSession()) {
      return;
    }
    MediaInfo mediaInfo = this.remoteClient.getMediaInfo();
    if (mediaInfo == null) {
      return;
    }

    JSONObject json = mediaInfo.L;
    String playbackInfo = json != null ? json.optString("playbackInfo") : null;

    PlaybackState latest = this.state;
    if (latest != null) {
      // Missing custom data gives null and so false; the result is passed to playbackLive through
      // i.
      Boolean samePlayback = latest.request.playbackInfo.equals(playbackInfo);
      playbackLive.i(samePlayback);
    }
  }

  @Override
  public void play() {
  }

}
