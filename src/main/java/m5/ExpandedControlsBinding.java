/*
 * View binding for the Cast expanded-controls layout. It holds the root, the playback buttons
 * (back, forward, play/pause, mute, captions, caption search, chapters) and the thumbnail. It also
 * holds the title and button rows, the Cast seek bar, and the text views for device name, seek
 * time, subtitle, title, total time and speed. The constructor only stores the views it is given;
 * finding them in the inflated layout is the caller's job.
 */
package m5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

/** The views of the layout vdo_custom_expended_ui_controller (the Cast expanded controls). */
public final class ExpandedControlsBinding {
    /**
     * Typed as View although the constructor takes a ConstraintLayout, so callers needing layout
     * methods must cast.
     */
    public final View rootView;
    public final AppCompatImageButton ivBackWard;
    public final AppCompatImageButton ivCaptionSearch;
    public final AppCompatImageButton ivCaptions;
    public final AppCompatImageButton ivChapters;
    public final AppCompatImageButton ivForward;
    public final AppCompatImageButton ivMuteUnmute;
    public final AppCompatImageButton ivPlayPause;
    public final AppCompatImageView ivThumbnail;
    public final LinearLayout llButton;
    public final LinearLayoutCompat llTitle;
    public final CastSeekBar seekBar;
    public final AppCompatTextView tvDeviceName;
    public final AppCompatTextView tvSeekTime;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvTotalTime;
    public final AppCompatTextView vdoSpeed;

    /**
     * Each argument is assigned unchanged, with no lookup or null check, so a missing view
     * surfaces only when its field is used.
     */
    public ExpandedControlsBinding(ConstraintLayout rootView, AppCompatImageButton ivBackWard,
            AppCompatImageButton ivCaptionSearch, AppCompatImageButton ivCaptions, AppCompatImageButton ivChapters,
            AppCompatImageButton ivForward, AppCompatImageButton ivMuteUnmute, AppCompatImageButton ivPlayPause,
            AppCompatImageView ivThumbnail, LinearLayout llButton, LinearLayoutCompat llTitle, CastSeekBar seekBar,
            AppCompatTextView tvDeviceName, AppCompatTextView tvSeekTime, AppCompatTextView tvSubTitle,
            AppCompatTextView tvTitle, AppCompatTextView tvTotalTime, AppCompatTextView vdoSpeed) {
        this.rootView = rootView;
        this.ivBackWard = ivBackWard;
        this.ivCaptionSearch = ivCaptionSearch;
        this.ivCaptions = ivCaptions;
        this.ivChapters = ivChapters;
        this.ivForward = ivForward;
        this.ivMuteUnmute = ivMuteUnmute;
        this.ivPlayPause = ivPlayPause;
        this.ivThumbnail = ivThumbnail;
        this.llButton = llButton;
        this.llTitle = llTitle;
        this.seekBar = seekBar;
        this.tvDeviceName = tvDeviceName;
        this.tvSeekTime = tvSeekTime;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvTotalTime = tvTotalTime;
        this.vdoSpeed = vdoSpeed;
    }
}
