/*
 * A seek bar that paints chapter markers and a pair of range arrows around the standard track. It
 * forwards its own seek callbacks to a ControlClickHandler, which drives the surrounding
 * VdoControlView. The bar registers itself as its platform change listener, so touch and key
 * scrubbing both pass through onStartTrackingTouch, onProgressChanged and onStopTrackingTouch.
 * setChapterMarkers must run before anything is drawn, because it loads both drawables and sets
 * the duration used to map time to pixels. Progress and the range bounds are compared in
 * milliseconds, while chapter start times and durationSeconds are in seconds.
 */
package com.ralronia.aegis.ui.view.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import video.ChapterItem;

import co.ivyonline.app.R;

import compat.DrawableLoader;

import app.player3.ControlClickHandler;
import app.player3.ControlsListener;
import app.player3.VdoControlView;

import format.DataRateFormatter;

import java.util.ArrayList;
import java.util.List;

import playback.Player;

import kotlin.text.StringsKt;

public class CustomAppCompatSeekbar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    public Drawable arrowDrawable;
    public Drawable chapterMarkerDrawable;
    /**
     * A raw list of ChapterItem whose startTime strings are parsed as whole seconds on every draw.
     */
    public List chapters;
    /**
     * The media length in whole seconds; every marker x position is start * trackWidth /
     * durationSeconds.
     */
    public long durationSeconds;
    public Paint markerPaint;
    public ControlsListener seekListener;
    /**
     * The range bounds in milliseconds. A value of -1 means no range, and onDraw skips the arrows
     * while rangeStart is -1.
     */
    public long rangeStart = -1;
    public long rangeEnd = -1;
    /**
     * Starts true. onProgressChanged sets it back to true whenever progress leaves the range, and
     * nothing in this class sets it to false.
     */
    public boolean rangeHidden = true;

    public CustomAppCompatSeekbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Registering itself keeps the platform listener slot for this class. Callers attach
        // through setSeekBarChangeListener, which only stores seekListener.
        super.setOnSeekBarChangeListener(this);
    }

    /**
     * j10 is the duration in milliseconds, truncated to whole seconds, so 90500 becomes 90. The
     * method also loads arrowDrawable, which the range arrows in onDraw need, then invalidates to
     * repaint.
     */
    public final void setChapterMarkers(long j10, ArrayList chapters) {
        this.chapters = chapters;
        this.durationSeconds = j10 / 1000;
        Resources resources = getResources();
        Resources.Theme theme = getContext().getTheme();
        this.chapterMarkerDrawable = DrawableLoader.getDrawable(resources, R.drawable.vdo_ic_chapter_marker, theme);
        this.arrowDrawable = DrawableLoader.getDrawable(getResources(), R.drawable.vdo_arrow_up, getContext().getTheme());
        this.markerPaint = new Paint();
        this.markerPaint.setColor(Color.parseColor("#cc000000"));
        this.markerPaint.setStrokeWidth(10.0f);
        this.markerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        invalidate();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Markers are drawn only when there are two or more chapters. They are drawn before
        // super.onDraw, so the track and thumb paint over them.
        if (this.chapters != null && !this.chapters.isEmpty() && this.chapters != null) {
            int size = this.chapters.size();
            if (size > 1) {
                int intrinsicWidth = this.chapterMarkerDrawable.getIntrinsicWidth();
                int intrinsicHeight = this.chapterMarkerDrawable.getIntrinsicHeight();
                // A drawable with no intrinsic size reports -1, so the half size falls back to 1
                // pixel. The bounds are centred on the origin, so each draw lands centred on the
                // current translation point.
                int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int halfHeight = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                this.chapterMarkerDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                float width = ((getWidth() - getPaddingStart()) - getPaddingEnd()) * 1.0f;
                // Example: with a 1000-pixel track, a 100-second duration and chapters at 0, 30
                // and 60 seconds, markers land at 0, 300 and 600 pixels past the start padding,
                // centred vertically.
                float paddingStart = getPaddingStart() + ((Long.parseLong(((ChapterItem) this.chapters.get(0)).startTime) * width) / this.durationSeconds);
                int iSave = canvas.save();
                canvas.translate(paddingStart, (getHeight() / 2.0f) * 1.0f);
                int i = 1;
                // Each pass draws at the current point and then moves right by the gap to the next
                // start time, so the last marker is drawn after the loop ends. restoreToCount then
                // undoes all the translations.
                while (true) {
                    if (i < size) {
                        this.chapterMarkerDrawable.draw(canvas);
                        canvas.translate(((Long.parseLong(((ChapterItem) this.chapters.get(i)).startTime) - Long.parseLong(((ChapterItem) this.chapters.get(i - 1)).startTime)) * width) / this.durationSeconds, 0.0f);
                        i++;
                    } else {
                        this.chapterMarkerDrawable.draw(canvas);
                        canvas.restoreToCount(iSave);
                        break;
                    }
                }
            }
        }
        super.onDraw(canvas);
        if (this.rangeHidden) {
            return;
        }
        // The range bounds are converted from milliseconds to seconds to match durationSeconds. A
        // range that starts past the end is not drawn, and an end past the duration is clamped to
        // it.
        long j10 = this.rangeStart / 1000;
        long j11 = this.rangeEnd / 1000;
        if (j10 > this.durationSeconds || this.rangeStart == -1) {
            return;
        }
        if (j10 < this.durationSeconds && j11 > this.durationSeconds) {
            j11 = (int) this.durationSeconds;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(Long.valueOf(j10));
        arrayList.add(Long.valueOf(j11));
        int intrinsicWidth2 = this.arrowDrawable.getIntrinsicWidth();
        int intrinsicHeight2 = this.arrowDrawable.getIntrinsicHeight();
        if (intrinsicWidth2 < 0) {
            intrinsicWidth2 = 1;
        }
        if (intrinsicHeight2 < 0) {
            intrinsicHeight2 = 1;
        }
        // The arrow bounds span twice the intrinsic size around the origin, so centerX and centerY
        // are zero. The later translations by them therefore add nothing beyond the move to the
        // bottom edge.
        this.arrowDrawable.setBounds(-intrinsicWidth2, -intrinsicHeight2, intrinsicWidth2, intrinsicHeight2);
        float width2 = ((getWidth() - getPaddingStart()) - getPaddingEnd()) * 1.0f;
        // Example: with a 1000-pixel track, a 100-second duration and a range of 20000 to 50000
        // ms, the arrows land at 200 and 500 pixels past the start padding, both on the bottom
        // edge.
        float paddingStart2 = getPaddingStart() + ((((Long) arrayList.get(0)).longValue() * width2) / this.durationSeconds);
        int iSave2 = canvas.save();
        canvas.translate(paddingStart2, 0.0f);
        canvas.translate(this.arrowDrawable.getBounds().centerX(), getHeight());
        this.arrowDrawable.draw(canvas);
        // Moves right by the range length in pixels so the second arrow marks the range end.
        canvas.translate((((((Long) arrayList.get(1)).longValue() - ((Long) arrayList.get(0)).longValue()) * width2) / this.durationSeconds) * 1.0f, this.arrowDrawable.getBounds().centerY());
        this.arrowDrawable.draw(canvas);
        canvas.save();
        canvas.restoreToCount(iSave2);
    }

    @Override
    public final void onFocusChanged(boolean z3, int i, Rect rect) {
        ControlsListener controlsListener;
        super.onFocusChanged(z3, i, rect);
        // Only loss of focus with a listener attached does anything. It ends scrubbing like
        // onStopTrackingTouch but does not seek. A paused player gets the stored seekbarProgress
        // back on the thumb, replacing the scrubbed value.
        if (z3 || (controlsListener = this.seekListener) == null) {
            return;
        }
        ControlClickHandler controlClickHandler = (ControlClickHandler) controlsListener;
        controlClickHandler.controlView.isScrubbing = false;
        if (!controlClickHandler.controlView.isPlaying()) {
            controlClickHandler.controlView.seekbar.setProgress(controlClickHandler.controlView.seekbarProgress);
        }
        VdoControlView.showNormalLayout(controlClickHandler.controlView);
        controlClickHandler.controlView.scheduleAutoHide();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z3) {
        ControlsListener controlsListener = this.seekListener;
        if (controlsListener != null) {
            ControlClickHandler controlClickHandler = (ControlClickHandler) controlsListener;
            // Only user changes move the preview. Programmatic progress updates go straight to the
            // range check below.
            if (z3) {
                VdoControlView controlView = controlClickHandler.controlView;
                long position = i;
                controlView.positionUpdater.update(position);
                CustomAppCompatSeekbar seekbar = controlView.seekbar;
                int max = seekbar.getMax();
                AppCompatTextView appCompatTextView = controlView.chapterTitleText;
                View view = controlView.scrubbingFrame;
                AppCompatTextView appCompatTextView2 = controlView.previewTimeText;
                float f = 0.0f;
                // With max 0 the translation stays 0, which avoids dividing by zero.
                if (max != 0) {
                    int labelWidth;
                    int offset;
                    // With a scrub preview, the frame is placed by its left edge, so the offset is
                    // 0. Otherwise the width comes from the chapter title if it has non-blank
                    // text, or else from the time text, and the offset is half that width.
                    if (controlView.hasScrubPreview) {
                        labelWidth = view.getWidth();
                        offset = 0;
                    } else {
                        View label = (appCompatTextView.getText() != null && StringsKt.trim(appCompatTextView.getText()).length() > 0) ? appCompatTextView : appCompatTextView2;
                        labelWidth = label.getWidth();
                        offset = labelWidth / 2;
                    }
                    int seekbarWidth = seekbar.getWidth();
                    int halfLabelWidth = labelWidth / 2;
                    // Keep the label inside the seekbar while following the thumb
                    float thumbX = i * (float) seekbarWidth / max;
                    // Example without a preview: seekbar 1000 px, max 100000, label 200 px.
                    // Progress 50000 gives thumbX 500 and f 500; progress 5000 gives thumbX 50,
                    // clamped to f 100; progress 95000 gives thumbX 950, clamped to f 900.
                    if (thumbX < halfLabelWidth) {
                        f = 0.0f + offset;
                    } else if (thumbX >= seekbarWidth - halfLabelWidth) {
                        f = (float) seekbarWidth - labelWidth + offset;
                    } else {
                        f = thumbX - halfLabelWidth + offset;
                    }
                }
                // All three views get the same translation, so the frame, time text and chapter
                // title move together.
                view.setTranslationX(f);
                appCompatTextView2.setTranslationX(f);
                appCompatTextView.setTranslationX(f);
                appCompatTextView2.setText(DataRateFormatter.format(i));
                String chapterTitleAt = VdoControlView.getChapterTitleAt(controlView, position);
                // 8 is GONE. The title is shown (0, VISIBLE) only when there is a title at this
                // position, chapters are enabled in playerOptionConfig, and no ad is playing.
                int visibility = 8;
                if (chapterTitleAt != null && controlView.playerOptionConfig != null && Boolean.TRUE.equals(controlView.playerOptionConfig.showChapters)) {
                    controlView.player.getClass();
                    if (!controlView.player.isPlayingAd()) {
                        appCompatTextView.setText(chapterTitleAt);
                        visibility = 0;
                    }
                }
                appCompatTextView.setVisibility(visibility);
            }
        }
        // This runs for every change, user or not. Any positive progress outside rangeStart to
        // rangeEnd hides the arrows. With the -1 defaults, every positive progress falls outside.
        if (i > 0) {
            long j10 = i;
            if (j10 < this.rangeStart || j10 > this.rangeEnd) {
                this.rangeHidden = true;
                invalidate();
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        ControlsListener controlsListener = this.seekListener;
        if (controlsListener != null) {
            getProgress();
            ControlClickHandler controlClickHandler = (ControlClickHandler) controlsListener;
            // Entering scrub mode sets isScrubbing, which onStopTrackingTouch and onFocusChanged
            // clear again.
            controlClickHandler.controlView.isScrubbing = true;
            if (controlClickHandler.controlView.hasScrubPreview) {
                controlClickHandler.controlView.scrubbingFrame.setVisibility(0);
                if (controlClickHandler.controlView.scrubbingPlayerView != null) {
                    controlClickHandler.controlView.scrubbingPlayerView.setVisibility(0);
                }
            }
            controlClickHandler.controlView.player.getClass();
            if (!controlClickHandler.controlView.player.isPlayingAd()) {
                controlClickHandler.controlView.previewTimeText.setVisibility(0);
            } else {
                controlClickHandler.controlView.previewTimeText.setVisibility(4);
            }
            controlClickHandler.controlView.previewTimeText.setVisibility(0);
            // The other control rows become INVISIBLE (4) rather than GONE. That keeps their
            // space, so the layout does not reflow while scrubbing.
            controlClickHandler.controlView.extraOptionLayout.setVisibility(4);
            controlClickHandler.controlView.playPauseLayout.setVisibility(4);
            controlClickHandler.controlView.lockLayout.setVisibility(4);
            controlClickHandler.controlView.fullscreenLayout.setVisibility(4);
            controlClickHandler.controlView.playbackTimeLayout.setVisibility(4);
            controlClickHandler.controlView.currentChapterLayout.setVisibility(4);
            // Cancelling hideRunnable keeps the controls visible during the scrub.
            // onStopTrackingTouch and focus loss re-arm it through scheduleAutoHide.
            controlClickHandler.controlView.removeCallbacks(controlClickHandler.controlView.hideRunnable);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ControlsListener controlsListener = this.seekListener;
        if (controlsListener != null) {
            int progress = getProgress();
            ControlClickHandler controlClickHandler = (ControlClickHandler) controlsListener;
            controlClickHandler.controlView.isScrubbing = false;
            Player player = controlClickHandler.controlView.player;
            if (player != null) {
                // The player seeks to the raw progress value. A null player skips the seek, but
                // the normal layout is still restored.
                player.seekTo(progress);
            }
            VdoControlView.showNormalLayout(controlClickHandler.controlView);
            controlClickHandler.controlView.scheduleAutoHide();
        }
    }

    /**
     * Only stores the target. The tracking and focus methods cast it to ControlClickHandler, so
     * they expect an instance of that class.
     */
    public void setSeekBarChangeListener(ControlsListener controlsListener) {
        this.seekListener = controlsListener;
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key codes 23, 62 and 66 are DPAD_CENTER, SPACE and ENTER; they commit the scrub and seek
        // the player. Any other key, such as a D-pad arrow, first enters scrub mode, and then
        // super handles the key and may move the progress.
        if (i == 23 || i == 62 || i == 66) {
            onStopTrackingTouch(this);
        } else {
            onStartTrackingTouch(this);
        }
        return super.onKeyDown(i, keyEvent);
    }
}
