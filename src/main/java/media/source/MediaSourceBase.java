/*
 * Shared lifecycle for a media source used by several callers at once. The first prepareSource
 * pins the calling Looper and starts subclass preparation; later callers on that Looper are
 * enabled and handed any cached timeline, and refreshSourceInfo caches each new timeline and
 * pushes it to every prepared caller. enable and disable run the onEnabled and onDisabled hooks
 * only when the enabled set changes between empty and non-empty, and releaseSource resets all
 * state once the last caller leaves.
 */
package media.source;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.alloc.Allocator;
import app.drm.DrmEventEntry;
import app.drm.DrmSessionHandle;
import app.drm.n_2;
import app.transfer.TransferListener;
import app.transport.PlayerId;
import app.verify.Checks;
import j1.m1_2;
import androidx.media3.common.MediaItem;

public abstract class MediaSourceBase {
  /**
   * Every caller that has prepared and not yet released, enabled or not; all of them receive
   * timeline updates.
   */
  public final ArrayList enabledListeners = new ArrayList(1);
  public final HashSet enabledCallbacks = new HashSet(1);
  /**
   * Built with index 0 and no period; createEventDispatcher shares this same listener list, so a
   * listener removed here also stops reaching per-period dispatchers.
   */
  public final EventDispatcher eventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
  public final n_2 drmEventDispatcher = new n_2();
  public Looper playbackLooper;
  public m1_2 timeline;
  public PlayerId playerId;

  public abstract MediaPeriod createPeriod(PeriodId periodId, Allocator allocator, long startPositionUs);

  public abstract MediaItem getMediaItem();

  public abstract void maybeThrowSourceInfoRefreshError();

  public abstract void prepareSourceInternal(TransferListener transferListener);

  public abstract void releasePeriod(MediaPeriod mediaPeriod);

  public abstract void releaseSourceInternal();

  public boolean canUpdateMediaItem(MediaItem mediaItem) {
    return false;
  }

  public final EventDispatcher createEventDispatcher(PeriodId mediaPeriodId) {
    return new EventDispatcher(this.eventDispatcher.listeners, 0, mediaPeriodId);
  }

  public final void disable(SourceEventListener caller) {
    HashSet callbacks = this.enabledCallbacks;
    // True when the set held callers before this call, so onDisabled fires only when this removal
    // empties it, never for a set that was already empty.
    boolean wasEmpty = !callbacks.isEmpty();
    callbacks.remove(caller);
    if (wasEmpty && callbacks.isEmpty()) {
      onDisabled();
    }
  }

  public void onDisabled() {
  }

  public final void enable(SourceEventListener caller) {
    // Throws NullPointerException unless prepareSource has already pinned a Looper.
    this.playbackLooper.getClass();
    HashSet callbacks = this.enabledCallbacks;
    boolean wasEmpty = callbacks.isEmpty();
    callbacks.add(caller);
    if (wasEmpty) {
      onEnabled();
    }
  }

  public void onEnabled() {
  }

  public m1_2 getInitialTimeline() {
    return null;
  }

  public boolean isSingleWindow() {
    return true;
  }

  public final void prepareSource(SourceEventListener caller, TransferListener mediaTransferListener, PlayerId playerId) {
    Looper looper = Looper.myLooper();
    boolean z = true;
    Looper looper2 = this.playbackLooper;
    // the source must always be prepared on the same looper
    if (looper2 != null && looper2 != looper) {
      z = false;
    }
    Checks.checkState(z);
    this.playerId = playerId;
    m1_2 timeline = this.timeline;
    this.enabledListeners.add(caller);
    if (this.playbackLooper == null) {
      this.playbackLooper = looper;
      // The first caller goes straight into the set without enable, so onEnabled is not called for
      // it.
      this.enabledCallbacks.add(caller);
      prepareSourceInternal(mediaTransferListener);
    } else if (timeline != null) {
      // A later caller is enabled and given the cached timeline at once; with no timeline yet it
      // is only listed and gets one from the next refreshSourceInfo.
      enable(caller);
      caller.onSourceInfoRefreshed(this, timeline);
    }
  }

  public final void refreshSourceInfo(m1_2 newTimeline) {
    this.timeline = newTimeline;
    Iterator iter = this.enabledListeners.iterator();
    while (iter.hasNext()) {
      ((SourceEventListener) iter.next()).onSourceInfoRefreshed(this, newTimeline);
    }
  }

  public final void releaseSource(SourceEventListener caller) {
    ArrayList listeners = this.enabledListeners;
    listeners.remove(caller);
    // Once no caller remains, everything is reset, so a later prepareSource may pin a different
    // Looper.
    if (listeners.isEmpty()) {
      this.playbackLooper = null;
      this.timeline = null;
      this.playerId = null;
      this.enabledCallbacks.clear();
      releaseSourceInternal();
    } else {
      disable(caller);
    }
  }

  public final void removeDrmEventListener(DrmSessionHandle eventListener) {
    CopyOnWriteArrayList listeners = this.drmEventDispatcher.listeners;
    // Removing while iterating works because a CopyOnWriteArrayList iterator walks a snapshot;
    // every entry with this handle is dropped, not only the first.
    Iterator iter = listeners.iterator();
    while (iter.hasNext()) {
      DrmEventEntry eventEntry = (DrmEventEntry) iter.next();
      if (eventEntry.handle == eventListener) {
        listeners.remove(eventEntry);
      }
    }
  }

  public final void removeEventListener(EventListener eventListener) {
    CopyOnWriteArrayList listeners = this.eventDispatcher.listeners;
    Iterator iter = listeners.iterator();
    while (iter.hasNext()) {
      EventListenerEntry eventEntry = (EventListenerEntry) iter.next();
      if (eventEntry.listener == eventListener) {
        listeners.remove(eventEntry);
      }
    }
  }

  public void updateMediaItem(MediaItem mediaItem) {
  }
}
