/*
 * Routes every click on the player control view to an action by checking which child view was
 * tapped, and restarts the auto-hide timer when focus moves. The handler keeps no state of its
 * own. The flags it reads and flips, such as playerReset, isLocked, errorShown and isFullscreen,
 * live on VdoControlView. Without a player, any click other than the reset path only reschedules
 * auto-hide. Branches ending in return skip scheduleAutoHide. These are speed, captions, quality,
 * settings, chapters, taps on the view itself, and play/pause when paused. Lock, replay, live,
 * search, retry, fullscreen and the seek buttons fall through to it.
 */
package app.player3;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import player.ChapterState;
import player.PlayerConfig;
import player.QualityLabels;
import app.dispatch.TypeSwitchHandler;
import app.handler.ChannelHandler;
import video.VideoInfo;
import app.player.MenuListener;
import app.player2.BooleanHandler;
import app.player2.VdoPlayerFragment2;

import co.ivyonline.app.R;

import compat.DrawableLoader;

import kotlin.jvm.internal.Intrinsics;

import playback.FragmentInitListener;
import playback.Player;

import java.util.ArrayList;

public final class ControlClickHandler implements ControlsListener, View.OnClickListener, ViewTreeObserver.OnGlobalFocusChangeListener {
   public final VdoControlView controlView;

   public ControlClickHandler(VdoControlView controlView) {
      this.controlView = controlView;
   }

   @Override
   public final void onClick(View v) {
      Intrinsics.checkNotNullParameter(v, "v");
      VdoControlView cv = this.controlView;
      AppCompatImageButton playPauseButton = cv.playPauseButton;
      // After a reset, play/pause only resumes the fragment and clears playerReset. It
      // makes no player call and does not reschedule auto-hide.
      if (v == playPauseButton && cv.playerReset) {
         ChannelHandler handler = cv.restartHandler;
         if (handler != null) {
            // The restart handler's target is cast to FragmentInitListener and its owner to
            // VdoPlayerFragment2. An owner of any other type throws ClassCastException.
            VdoPlayerFragment2 fragment = (VdoPlayerFragment2) ((FragmentInitListener) handler.target).owner;
            fragment.resumePlayerFragment();
         }

         cv.playerReset = false;
      } else {
         Player player = cv.player;
         if (player != null) {
            View rewindButton = cv.seekBackButton;
            if (v == rewindButton) {
               // The tilt animation starts before the seek check, so the button still animates
               // when rewindSeconds is zero or less.
               rewindButton.startAnimation(cv.reverseTiltAnimation);
               if (cv.player != null) {
                  // Rewind steps back by rewindSeconds. If that is zero or less, the button animates
                  // but does not seek.
                  int seconds = cv.rewindSeconds;
                  if (seconds > 0) {
                     cv.seekBy(-seconds);
                  }
               }
            } else if (v == playPauseButton) {
               if (player.isPlaying()) {
                  player = cv.player;
                  Intrinsics.checkNotNull(player);
                  // A player that reports isPlaying while in state 4 is first sent back to
                  // position 0, then toggled like any other.
                  if (player.getState() == 4) {
                     player = cv.player;
                     Intrinsics.checkNotNull(player);
                     player.seekTo(0L);
                  }
               }

               player = cv.player;
               Intrinsics.checkNotNull(player);
               Player current = cv.player;
               Intrinsics.checkNotNull(current);
               // Toggles playback: playWhenReady becomes the opposite of what isPlaying reports
               // right now.
               player.setPlayWhenReady(current.isPlaying() ^ true);
               player = cv.player;
               Intrinsics.checkNotNull(player);
               if (!player.isPlaying()) {
                  // When the player is not playing after the toggle, the pending hide is cancelled
                  // and the method returns. This keeps the controls up while paused instead of
                  // rescheduling auto-hide.
                  cv.removeCallbacks(cv.hideRunnable);
                  return;
               }
            } else {
               Animation tiltAnim = cv.tiltAnimation;
               View fastForwardButton = cv.seekForwardButton;

               if (v == fastForwardButton) {
                  fastForwardButton.startAnimation(tiltAnim);
                  if (cv.player != null) {
                     // Fast-forward mirrors rewind, using forwardSeconds. A value of zero or less
                     // means no seek.
                     int seconds = cv.forwardSeconds;
                     if (seconds > 0) {
                        cv.seekBy(seconds);
                     }
                  }
               } else {
                  if (v == cv.speedButton) {
                     // The speed menu returns at once, so opening it does not restart the
                     // auto-hide timer.
                     cv.showSpeedMenu();
                     return;
                  }

                  AppCompatImageButton captionButton = cv.captionsButton;
                  QualityLabels subtitleInfo = null;

                  // Captions open track selection type 3, and the quality button below opens type
                  // 2. Both pass the qualityLabels reached through
                  // currentMedia.playerConfig.options, or null when any link in that chain is
                  // null. Both return before auto-hide is rescheduled.
                  if (v == captionButton) {
                     VideoInfo mediaInfo = cv.currentMedia;
                     if (mediaInfo != null) {
                        PlayerConfig mediaDetails = mediaInfo.playerConfig;
                        if (mediaDetails != null) {
                           ChapterState details = mediaDetails.options;
                           subtitleInfo = (details != null) ? details.qualityLabels : null;
                        }
                     }
                     cv.showTrackSelection(3, subtitleInfo);
                     return;
                  }

                  AppCompatImageButton qualityButton = cv.qualityButton;
                  if (v == qualityButton) {
                     VideoInfo mediaInfo = cv.currentMedia;
                     if (mediaInfo != null) {
                        PlayerConfig mediaDetails = mediaInfo.playerConfig;
                        if (mediaDetails != null) {
                           ChapterState details = mediaDetails.options;
                           subtitleInfo = details != null ? details.qualityLabels : null;
                        }
                     }
                     cv.showTrackSelection(2, subtitleInfo);
                     return;
                  }

                  // Either fullscreen button goes to the else at the end. errorButton and
                  // errorText go to the retry branch, and every other view goes through the chain
                  // below.
                  if (v != cv.enterFullscreenButton && v != cv.exitFullscreenButton) {
                     View errorLayout = cv.errorLayout;
                     if (v != cv.errorButton && v != cv.errorText) {
                        // A tap on the control view itself is ignored after a reset or while the
                        // error layout is visible. If the controls are visible, they hide at once
                        // when autoHide is TRUE, otherwise only while playing. If they are hidden,
                        // updateControlsVisibility brings them back.
                        if (v == cv) {
                           if (cv.playerReset) {
                              return;
                           }

                           if (errorLayout.getVisibility() == 0) {
                              return;
                           }

                           if (cv.isControllerVisible()) {
                              ChapterState playerOptionConfig = cv.playerOptionConfig;
                              if (playerOptionConfig != null) {
                                 Boolean expected = Boolean.TRUE;
                                 if (Intrinsics.areEqual(playerOptionConfig.hideControlsOnPause, expected)) {
                                    cv.hideControls();
                                    return;
                                 }
                              }

                              if (!cv.isPlaying()) {
                                 return;
                              }

                              cv.hideControls();
                              return;
                           }

                           cv.updateControlsVisibility();
                           return;
                        }

                        // Opening caption search is one of the branches that falls through to
                        // scheduleAutoHide.
                        if (v == cv.searchButton) {
                           cv.showCaptionSearch();
                        } else {
                           AppCompatImageButton lockButton = cv.lockButton;
                           if (v == lockButton) {
                              boolean locked = cv.isLocked;

                              View controlsLayout = cv.controlsLayout;
                              // Locking hides controlsLayout with INVISIBLE (4), which keeps its
                              // space, and swaps the icon. isLocked is a different flag from the
                              // playerReset checked at the top.
                              if (locked) {
                                 controlsLayout.setVisibility(0);
                                 cv.isLocked = false;
                                 Resources resources = cv.getResources();
                                 lockButton.setImageDrawable(DrawableLoader.getDrawable(resources, R.drawable.vdo_ic_baseline_lock_open_24, null));
                              } else {
                                 controlsLayout.setVisibility(4);
                                 cv.isLocked = true;
                                 Resources resources = cv.getResources();
                                 lockButton.setImageDrawable(DrawableLoader.getDrawable(resources, R.drawable.vdo_ic_baseline_lock_24, null));
                              }
                           } else if (v == cv.replayButton) {
                              // Replay seeks to the start and hides replayLayout with GONE (8). It
                              // does not call play or change playWhenReady.
                              player.seekTo(0L);
                              View replayLayout = cv.replayLayout;
                              replayLayout.setVisibility(8);
                           } else if (v == cv.liveButton) {
                              // The live edge is the end of the window: getDuration gives the
                              // duration, as in seekBy.
                              player.seekTo(player.getDuration());
                           } else {
                              View settingsButton = cv.settingsButton;
                              if (v == settingsButton) {
                                 settingsButton.startAnimation(tiltAnim);
                                 ChapterState playerOptionConfig = cv.playerOptionConfig;
                                 if (playerOptionConfig != null) {
                                    // The collapseInSettings list is edited in place before it is
                                    // shown, so the edits persist on playerOptionConfig between
                                    // opens. clearOfflineVideos follows showClearStorage each time
                                    // and is added at most once. feedback and saveOffline are only
                                    // ever removed here, so once dropped they stay gone even if
                                    // savedOffline or isTvMode changes later.
                                    ArrayList menuItems = playerOptionConfig.collapseInSettings;
                                    if (menuItems != null) {
                                       if (!cv.showClearStorage) {
                                          menuItems.remove("clearOfflineVideos");
                                       } else if (!menuItems.contains("clearOfflineVideos")) {
                                          menuItems.add("clearOfflineVideos");
                                       }

                                       if (cv.savedOffline) {
                                          menuItems.remove("feedback");
                                       }

                                       if (cv.isTvMode) {
                                          menuItems.remove("saveOffline");
                                       }

                                       ((TypeSwitchHandler) cv.getMenuListener()).showTrackDialog(4, "", menuItems);
                                       return;
                                    }
                                 }
                                 return;
                              }

                              // The chapters button and the current chapter row both open track
                              // dialog type 2 with the media's chapter list, passing speedIndex as
                              // a string for the second argument. Without media or chapters,
                              // nothing opens and auto-hide is not rescheduled.
                              if (v == cv.chaptersButton || v == cv.currentChapterLayout) {
                                 VideoInfo mediaInfo = cv.currentMedia;
                                 if (mediaInfo != null) {
                                    ArrayList options = mediaInfo.chapters;
                                    if (options != null) {
                                       MenuListener menuListener = cv.getMenuListener();
                                       String title = String.valueOf(cv.speedIndex);
                                       ((TypeSwitchHandler) menuListener).showTrackDialog(2, title, options);
                                       return;
                                    }
                                 }
                                 return;
                              }
                           }
                        }
                     } else if (cv.errorShown && cv.failedParams != null) {
                        if (!cv.cannotRetry) {
                           errorLayout.setVisibility(8);
                           player = cv.player;
                           Intrinsics.checkNotNull(player);
                           player.play();
                           // Clearing failedParams makes a second tap do nothing.
                           cv.failedParams = null;
                        } else {
                           Log.e("VdoPlayerControlView", "cannot retry loading params");
                           Toast.makeText(cv.getContext(), "cannot retry loading params", 0).show();
                        }
                     }
                  } else {
                     // showNormalLayout runs even when no listener is set. With a listener,
                     // isFullscreen is flipped and posted to fullscreenLive before the listener is
                     // asked. The buttons change only when handle returns true, but isFullscreen
                     // stays flipped either way.
                     VdoControlView.showNormalLayout(cv);
                     if (cv.fullscreenActionListener != null) {
                        cv.isFullscreen ^= true;
                        cv.fullscreenLive.i(cv.isFullscreen);
                        BooleanHandler fullscreenActionListener = cv.fullscreenActionListener;
                        Intrinsics.checkNotNull(fullscreenActionListener);
                        if (fullscreenActionListener.handle(cv.isFullscreen)) {
                           cv.updateFullscreenButtons();
                        }
                     }
                  }
               }
            }
         }

         cv.scheduleAutoHide();
      }
   }

   @Override
   public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
      // Focus moving to any view other than the control view itself restarts the auto-hide timer.
      // Focus going to the control view, or leaving the window (null), does not.
      if (newFocus != null) {
         VdoControlView cv = this.controlView;
         if (!Intrinsics.areEqual(newFocus, cv)) {
            cv.scheduleAutoHide();
         }
      }
   }
}
