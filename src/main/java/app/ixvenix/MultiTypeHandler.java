/*
 * Implements many unrelated callback interfaces in one class by storing an integer kind and an
 * untyped target at construction. Each callback casts target, and often its argument, to the types
 * it needs. Methods that switch on kind pick a branch by number, and the default branch takes
 * every unlisted kind. An instance therefore behaves sensibly only for the callbacks and kinds it
 * was built for, and a mismatch surfaces as a ClassCastException. Methods without a switch, such
 * as run, matches and commitContent, ignore kind.
 */
package app.ixvenix;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.webkit.JsPromptResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import checks.Assertions;
import app.channel.MessageReply;
import controllers.ControllerRegistry;
import app.checks.ArgChecks;
import n8.a_2;
import n8.t0_2;
import com.google.common.collect.Ordering;
import app.collect.Sink;
import app.common.ChannelCreator;
import util.ErrorWrapper;
import app.compat.MultiTypeHolder;
import app.concurrent.AsyncResult;
import app.concurrent.ResultFuture;
import androidx.media3.exoplayer.offline.Downloader;
import app.download.VideoPlayer;
import app.encoding.CueEncoding;
import app.engine.PlayerCore;
import app.errors.ErrorListener;
import app.extractor.ItemListener;
import app.extractor.StreamInfo;
import app.lifecycle.CloseableListener;
import app.mediacodec.CodecInfo;
import app.mediacodec.CodecUtil;
import app.mediacodec.SessionListener;
import app.metadata.MetadataListener;
import metrics.DroppedEventMetrics;
import app.persistence.ClearTask;
import app.persistence.EventCleaner;
import eventstore.LocalEventStore;
import app.persistence.MetricsSource;
import j1.z0_2;
import androidx.media3.common.Rating;
import androidx.media3.common.Format;
import app.player.ItemHolder;
import j1.b1_2;
import j1.x0_2;
import androidx.media3.common.TrackGroup;
import app.reporting.ReportListener;
import app.reporting.ScoreListener;
import app.scheduling.WorkScheduler;
import app.session.CommandHandler;
import app.session.CommandResult;
import app.session.ConnectionResult;
import app.session.ControllerCallback;
import app.session.ControllerDefaults;
import app.playback2.SessionBridge;
import app.playback2.ControllerInfo;
import app.session.ControllerListener;
import app.session.ControllerRecord;
import app.session.LayoutUtils;
import app.session.LibraryRequest;
import app.playback2.MediaLibraryImpl;
import app.playback2.LogEventDroppedQuery;
import app.session.PendingCallback;
import app.playback2.PlaybackSession;
import app.session.PositionSnapshot;
import app.playback2.ServiceController;
import app.session.SessionHandle;
import app.playback2.SessionController;
import app.session.SessionRequestStub;
import app.session.SessionTokenInfo;
import app.session.SessionValidator;
import app.session.StateChangeListener;
import app.session.TransactionStep;
import app.sizing.Capacity;
import app.subtitle.CueSample;
import app.subtitle.CueSampleWriter;
import app.subtitle.TimedCues;
import app.transport.TaskDispatcher;
import app.tasks.TaskRunnable;
import l1.c_2;
import app.time.TimeSource;
import app.tracking.Tracker;
import app.trackselection.AudioTrackEntry;
import app.trackselection.ProgressListener;
import app.trackselection.SelectionParameters;
import app.trackselection.TrackSelectorImpl;
import app.util.ItemConsumer;
import util.LogUtil;
import app.util.Ranges;
import app.util.ResultSupplier;
import app.viewcompat.ContentBuilder;
import app.viewcompat.LegacyContentBuilder;
import app.viewcompat.PlatformContentBuilder;
import viewcompat.ViewHelper;
import app.webview.ChannelApi;
import webview.ObjectRegistry;
import app.webview.Registration;
import app.webview.RegistrationHandler;
import app.webview.StatusCode;
import app.webview.ValueHolder;

/**
 * Dispatches on a constructor-provided kind.
 */
public final class MultiTypeHandler implements ResultSupplier, ItemConsumer, SessionListener, Tracker, ProgressListener, ItemListener, ControllerCallback, StateChangeListener, PendingCallback, CommandHandler, MetadataListener, ReportListener, ScoreListener, ValueHolder, CloseableListener {
  /**
   * Any value that a given switch does not list falls to that method's default branch.
   */
  public final int kind;
  /**
   * The single collaborator that each callback casts to its own expected type.
   */
  public final Object target;

  public MultiTypeHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Kind 21 asks the session callback for a rating future, and kind 23 hands a library request to
   * the library session. Any other kind runs a CommandHandler target and returns the shared void
   * result.
   */
  @Override
  public AsyncResult execute(SessionController sessionImpl, ControllerInfo controller, int sequence) {
    switch (kind) {
      case 21: {
        Rating rating = (Rating) target;
        int version = SessionRequestStub.VERSION;
        SessionHandle session = sessionImpl.session;
        ControllerInfo resolved = sessionImpl.resolveController(controller);
        ResultFuture future = sessionImpl.callback.onSetRating(session, resolved, rating);
        // A null future from the callback fails here with this message.
        Assertions.checkNotNull(future, "Callback.onSetRating must return non-null future");
        return future;
      }
      case 23: {
        LibraryRequest request = (LibraryRequest) target;
        MediaLibraryImpl librarySession = (MediaLibraryImpl) sessionImpl;
        int version = SessionRequestStub.VERSION;
        return librarySession.handleLibraryRequest(controller, request);
      }
      default: {
        CommandHandler handler = (CommandHandler) target;
        int version = SessionRequestStub.VERSION;
        // A released session runs nothing and is sent no result, yet the void result is still
        // returned. The result with code 0 is sent only after the handler returns.
        if (!sessionImpl.isReleased()) {
          handler.run(controller, sessionImpl.playback);
          SessionRequestStub.sendResult(controller, sequence, new CommandResult(0));
        }
        return ResultFuture.VOID_RESULT;
      }
    }
  }

  /**
   * Kind 5 reports the stored error to an ErrorListener item, 12 encodes cues into a stored
   * sample, 13 forwards cues to a Sink, and 15 tells a ControllerListener it was released. Any
   * other kind sets the stored Surface on a PlaybackSession item.
   */
  @Override
  public void accept(Object item) {
    switch (kind) {
      case 5: {
        // The stored Throwable must be an Exception for the cast below to succeed.
        Throwable error = (Throwable) target;
        ((ErrorListener) item).onError((Exception) error);
        break;
      }
      case 12: {
        CueSampleWriter writer = (CueSampleWriter) target;
        TimedCues timedCues = (TimedCues) item;
        writer.getClass();
        long startTimeUs = timedCues.startTimeUs;
        writer.encoder.getClass();
        byte[] encoded = CueEncoding.encode(timedCues.durationUs, timedCues.cues);
        CueSample sample = new CueSample(startTimeUs, encoded);
        // Each encoded sample is kept, whether or not it is output now.
        writer.samples.add(sample);
        long seekTimeUs = writer.seekTimeUs;
        // A sample is output only when no seek time is set (Long.MIN_VALUE + 1) or the cue starts
        // at or after it. With seekTimeUs 5000000, a cue at 4000000 is stored but not output, and
        // one at 5000000 is output.
        if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs) {
          writer.output(sample);
        }
        break;
      }
      case 13: ((Sink) target).put((TimedCues) item); break;
      case 15: {
        ServiceController controller = (ServiceController) target;
        ControllerListener listener = (ControllerListener) item;
        controller.getClass();
        listener.onReleased();
        break;
      }
      default: {
        Surface surface = (Surface) target;
        PlaybackSession playbackSession = (PlaybackSession) item;
        int version = SessionRequestStub.VERSION;
        playbackSession.setVideoSurface(surface);
        break;
      }
    }
  }

  /**
   * Kind 1 signals completion to a TaskDispatcher with null, and kind 2 only null-checks an
   * ItemHolder. Any other kind answers a JavaScript prompt with the value.
   */
  @Override
  public void onResult(Object value) {
    switch (kind) {
      case 1: ((TaskDispatcher) target).onDone(null); break;
      case 2: { ((ItemHolder) target).getClass(); break; }
      default: {
        JsPromptResult jsResult = (JsPromptResult) target;
        String text = (String) (value);
        int code = StatusCode.CODE;
        // A non-null String confirms the prompt with that text; null cancels it.
        if (text != null) {
          jsResult.confirm(text);
        } else {
          jsResult.cancel();
        }
        break;
      }
    }
  }

  /**
   * The listener must be a b1_2. Kind 1 passes it the core state's commands, kind 2 passes the
   * x0_2 target, and any other kind passes the c_2 target.
   */
  @Override
  public void invoke(Object listener) {
    switch (kind) {
      case 1: {
        PlayerCore core = (PlayerCore) target;
        b1_2 bridge = (b1_2) listener;
        bridge.z0(core.state.commands);
        break;
      }
      case 2: {
        x0_2 speedSettings = (x0_2) target;
        b1_2 bridge = (b1_2) listener;
        bridge.K(speedSettings);
        break;
      }
      default: {
        c_2 cues = (c_2) target;
        b1_2 bridge = (b1_2) listener;
        bridge.q(cues);
        break;
      }
    }
  }

  /**
   * Ignores info and kind and passes the session straight to the ItemConsumer target.
   */
  @Override
  public void run(ControllerInfo info, PlaybackSession playbackSession) {
    ItemConsumer consumer = (ItemConsumer) target;
    int version = SessionRequestStub.VERSION;
    consumer.accept(playbackSession);
  }

  /**
   * Kind 16 installs a connection result, and kind 17 posts a task carrying the bundle. Any other
   * kind may replace the position snapshot in the controller state.
   */
  @Override
  public void runOnController(SessionBridge controllerImpl) {
    ServiceController controller = controllerImpl.controller;
    switch (kind) {
      case 16: {
        ConnectionResult result = (ConnectionResult) target;
        int version = ControllerDefaults.VERSION;
        // A null binder marks the first connection result. Any later result is refused with a
        // warning, and the controller is released.
        if (controllerImpl.sessionBinder == null) {
          controllerImpl.sessionBinder = result.sessionBinder;
          controllerImpl.sessionOptions = result.sessionOptions;
          controllerImpl.sessionCommands = result.sessionCommands;
          controllerImpl.playerCommands = result.playerCommands;
          // The resolved layout is computed from this intersection, so the command fields must be
          // set before resolveLayout runs.
          z0_2 commands = SessionBridge.intersectCommands(controllerImpl.sessionCommands, controllerImpl.playerCommands);
          controllerImpl.intersectedCommands = commands;
          controllerImpl.customLayout = result.customLayout;
          controllerImpl.resolvedLayout = LayoutUtils.resolveLayout(controllerImpl.customLayout, controllerImpl.sessionOptions, commands);
          controllerImpl.state = result.playerInfo;
          try {
            // If the binder is already dead, linkToDeath throws and the controller is released
            // without acceptance, though the fields above stay set.
            result.sessionBinder.asBinder().linkToDeath(controllerImpl.deathRecipient, 0);
          } catch (RemoteException e) {
            controller.release();
            return;
          }
          SessionTokenInfo token = controllerImpl.token;
          // Uid and package name come from the original token; the versions, binder and extras
          // come from the result.
          controllerImpl.connectedToken = new SessionTokenInfo(token.impl.getUid(), result.libraryVersion, result.interfaceVersion, token.impl.getPackageName(), result.sessionBinder, result.tokenExtras);
          controller.notifyAccepted();
          return;
        }
        LogUtil.warn("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
        controller.release();
        return;
      }

      case 17: {
        Bundle bundle = (Bundle) target;
        int version = ControllerDefaults.VERSION;
        if (controllerImpl.isConnected()) {
          controller.post(new TaskRunnable(controllerImpl, 21, bundle));
        }
        return;
      }

      default: {
        PositionSnapshot snapshot = (PositionSnapshot) target;
        int version = ControllerDefaults.VERSION;
        // The snapshot is applied only while connected with no pending sequences; otherwise it is
        // dropped.
        if (controllerImpl.isConnected() && controllerImpl.pendingSequences.isEmpty()) {
          PositionSnapshot current = controllerImpl.state.positionSnapshot;
          // Only a strictly newer snapshot for the same period wins. With current eventTimeMs
          // 1000, a snapshot at 1200 replaces it and one at 1000 is ignored.
          if (current.eventTimeMs < snapshot.eventTimeMs && SessionValidator.isSamePeriod(snapshot, current)) {
            controllerImpl.state = controllerImpl.state.withPosition(snapshot);
          }
        }
        return;
      }
    }
  }

  /**
   * The message is a list holding an id number at index 0 and a channel name at index 1. A new
   * RegistrationHandler is registered under that id, and exactly one reply is sent.
   */
  @Override
  public void onMessage(Object message, MessageReply reply) {
    Registration registration = (Registration) target;
    List<Object> wrapped = new ArrayList<>();
    ArrayList args = (ArrayList) message;
    Number idNumber = (Number) args.get(0);
    String channelName = (String) args.get(1);
    try {
      // A null id number becomes a null Long rather than an error.
      Long id = idNumber == null ? null : Long.valueOf(idNumber.longValue());
      ChannelCreator creator = (ChannelCreator) registration.creator;
      ChannelApi api = (ChannelApi) registration.api;
      Handler handler = (Handler) registration.handler;
      creator.getClass();
      RegistrationHandler channel = new RegistrationHandler(api, channelName, handler);
      ((ObjectRegistry) registration.registry).register(id, channel);
      wrapped.add(0, null);
    } catch (Throwable e) {
      // Any Throwable inside the try replaces the one-element null reply with the wrapped error.
      wrapped = ErrorWrapper.wrapError(e);
    }
    reply.reply(wrapped);
  }

  /**
   * Returns true at the first stored class the view is an instance of. An empty array or a null
   * view gives false.
   */
  @Override
  public boolean matches(View view) {
    Class[] types = (Class[]) target;
    boolean match = false;
    for (int i = 0; i < types.length; i++) {
      if (types[i].isInstance(view)) {
        match = true;
        break;
      }
    }
    return match;
  }

  /**
   * Kind 27 runs a TransactionStep with a cutoff time and returns its Integer result, and 28 runs
   * a ClearTask and returns null. Any other kind runs a dropped-event query with a fresh map and
   * registry.
   */
  @Override
  public Object compute() {
    switch (kind) {
      case 27: {
        LocalEventStore store = (LocalEventStore) (EventCleaner) target;
        // With now at 10000000 and a clean-up age of 7000000, the cutoff is 3000000.
        long cutoff = ((TimeSource) store.clock).now() - store.config.cleanUpAgeMs;
        return Integer.valueOf(((Integer) store.inTransaction(new TransactionStep(store, cutoff, 2))).intValue());
      }
      case 28: {
        LocalEventStore store = (LocalEventStore) ((WorkScheduler) target).store;
        store.getClass();
        store.inTransaction(new ClearTask(store, 0));
        return null;
      }
      default: {
        LocalEventStore store = (LocalEventStore) (MetricsSource) target;
        store.getClass();
        int version = DroppedEventMetrics.VERSION;
        ControllerRegistry builder = new ControllerRegistry();
        HashMap map = new HashMap<>();
        return (DroppedEventMetrics) store.inTransaction(new LogEventDroppedQuery(store, map, builder));
      }
    }
  }

  /**
   * Multiplies by the sample rate, divides by one million with truncation, then clamps to the
   * index range. At 44100, 500000 gives 22050; a negative time gives 0, and a time past the end
   * gives totalSamples - 1.
   */
  @Override
  public long timeToSample(long timeUs) {
    StreamInfo info = (StreamInfo) target;
    return Ranges.constrain((timeUs * info.sampleRate) / 1000000L, 0L, info.totalSamples - 1L);
  }

  /**
   * Returns 1 when the codec's MIME type equals the format's sample MIME type or its alternative
   * and the codec supports the format; otherwise returns 0. Support is checked only after a MIME
   * match.
   */
  @Override
  public int score(Object item) {
    Format format = (Format) target;
    CodecInfo codecInfo = (CodecInfo) item;
    Pattern pattern = CodecUtil.PROFILE_PATTERN;
    codecInfo.getClass();
    String mimeType = format.sampleMimeType;
    String codecMimeType = codecInfo.mimeType;
    boolean mimeMatches = codecMimeType.equals(mimeType) || codecMimeType.equals(CodecUtil.getAlternativeMimeType(format));
    return mimeMatches && codecInfo.isFormatSupported(format, false) ? 1 : 0;
  }

  /**
   * Ignores index and target; each call only refreshes the record.
   */
  @Override
  public void notifyItem(ControllerRecord record, int index) {
    record.refresh();
  }

  /**
   * Percent is -1 for an unknown length (-1) or a zero length, which avoids dividing by zero.
   * Otherwise it is bytesDone * 100 / contentLength, so 250 of 1000 gives 25.0. Without a
   * listener, nothing happens.
   */
  @Override
  public void onProgress(long contentLength, long bytesDone, long newBytes) {
    VideoPlayer player = (VideoPlayer) target;
    Downloader.ProgressListener listener = player.progressListener;
    if (listener != null) {
      float percent = -1.0f;
      if (contentLength != -1) {
        if (contentLength != 0) {
          percent = (((float) bytesDone) * 100.0f) / ((float) contentLength);
        }
      }
      listener.onProgress(contentLength, bytesDone, percent);
    }
  }

  /**
   * Builds one AudioTrackEntry for each index below trackGroup.a, each paired with the supports
   * value at the same index, and returns them in index order.
   */
  @Override
  public t0_2 createTracks(int rendererIndex, TrackGroup trackGroup, int[] supports) {
    SelectionParameters parameters = (SelectionParameters) target;
    Ordering order = TrackSelectorImpl.FORMAT_ORDER;
    a_2 emptyIterator = t0_2.EMPTY_ITERATOR;
    ArgChecks.checkNonNegative(4, "initialCapacity");
    // The array starts with room for four and grows through Capacity.expandedCapacity, so size,
    // not the array length, counts the filled slots passed to fromArray.
    Object[] entries = new Object[4];
    int index = 0;
    int size = 0;
    while (index < trackGroup.a) {
      AudioTrackEntry entry = new AudioTrackEntry(rendererIndex, trackGroup, index, parameters, supports[index]);
      int newSize = size + 1;
      // Grow the backing array when it is full
      if (entries.length < newSize) {
        entries = Arrays.copyOf(entries, Capacity.expandedCapacity(entries.length, newSize));
      }
      entries[size] = entry;
      index++;
      size = newSize;
    }
    return t0_2.fromArray(size, entries);
  }

  /**
   * Returns false if a requested read permission fails. Otherwise returns true only when
   * performReceiveContent on the target view returns null.
   */
  public boolean commitContent(MultiTypeHolder inputContentInfoCompat, int flags, Bundle opts) {
    View view = (View) target;
    // On API 25 and up, with flag bit 1 (INPUT_CONTENT_GRANT_READ_URI_PERMISSION) set, the
    // permission is requested first. The platform info is then added to a copy of opts, leaving
    // the caller's bundle unchanged.
    if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
      try {
        ((InputContentInfoProvider) inputContentInfoCompat.data).requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      Parcelable inputContentInfo = (Parcelable) ((InputContentInfoProvider) inputContentInfoCompat.data).getInfo();
      if (opts == null) {
        opts = new Bundle();
      } else {
        opts = new Bundle(opts);
      }
      opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
    }
    ClipDescription description = ((InputContentInfoProvider) inputContentInfoCompat.data).getDescription();
    ClipData clip = new ClipData(description, new ClipData.Item(((InputContentInfoProvider) inputContentInfoCompat.data).getContentUri()));
    // API 31 and up uses the platform builder; older versions use the legacy one.
    ContentBuilder builder = Build.VERSION.SDK_INT >= 31 ?
        new PlatformContentBuilder(clip, 2) :
        new LegacyContentBuilder(clip, 2);
    builder.setLinkUri(((InputContentInfoProvider) inputContentInfoCompat.data).getLinkUri());
    builder.setExtras(opts);
    return ViewHelper.performReceiveContent(view, builder.build()) == null;
  }
}
