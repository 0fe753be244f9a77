/*
 * Holds the views of the clear-storage bottom sheet: four image views and fifteen text views, all
 * final and set once by the constructor. It only keeps references, so the layout must be inflated
 * beforehand, and it never changes which view a field points at.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** View binding of vdo_fragment_bottomsheet_clear_storage. */
public final class VdoFragmentBottomsheetClearStorageBinding {
    public final LinearLayout root;
    public final AppCompatImageView icClose;
    public final AppCompatImageView icDeleteAll;
    public final AppCompatImageView icDeleteLast7;
    public final AppCompatImageView icDeleteLastOneMonth;
    /**
     * The text view fields are in alphabetical order here and in the constructor, and callers must
     * pass them in that same order.
     */
    public final AppCompatTextView tvDeleteAllVideos;
    public final AppCompatTextView tvDeleteUnusedVideoInAMonth;
    public final AppCompatTextView tvFilesCount;
    public final AppCompatTextView tvLastMonthCount;
    public final AppCompatTextView tvLastSevenDays;
    public final AppCompatTextView tvLastSevenDaysCount;
    public final AppCompatTextView tvSavedFilesCount;
    public final AppCompatTextView tvSavedVideo;
    public final AppCompatTextView tvSubtitle;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvTotalSize;
    public final AppCompatTextView tvUsedSpace;
    public final AppCompatTextView tvVideoSize7;
    public final AppCompatTextView tvVideoSizeAll;
    public final AppCompatTextView tvVideoSizeOneMonth;

    /**
     * All fifteen text views share one type and the four image views another, so the compiler
     * cannot catch two arguments passed in the wrong order; a swap silently binds one field to
     * another field's view.
     */
    public VdoFragmentBottomsheetClearStorageBinding(LinearLayout root, AppCompatImageView icClose, AppCompatImageView icDeleteAll,
            AppCompatImageView icDeleteLast7, AppCompatImageView icDeleteLastOneMonth, AppCompatTextView tvDeleteAllVideos,
            AppCompatTextView tvDeleteUnusedVideoInAMonth, AppCompatTextView tvFilesCount, AppCompatTextView tvLastMonthCount,
            AppCompatTextView tvLastSevenDays, AppCompatTextView tvLastSevenDaysCount, AppCompatTextView tvSavedFilesCount,
            AppCompatTextView tvSavedVideo, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle, AppCompatTextView tvTotalSize,
            AppCompatTextView tvUsedSpace, AppCompatTextView tvVideoSize7, AppCompatTextView tvVideoSizeAll,
            AppCompatTextView tvVideoSizeOneMonth) {
        this.root = root;
        this.icClose = icClose;
        this.icDeleteAll = icDeleteAll;
        this.icDeleteLast7 = icDeleteLast7;
        this.icDeleteLastOneMonth = icDeleteLastOneMonth;
        this.tvDeleteAllVideos = tvDeleteAllVideos;
        this.tvDeleteUnusedVideoInAMonth = tvDeleteUnusedVideoInAMonth;
        this.tvFilesCount = tvFilesCount;
        this.tvLastMonthCount = tvLastMonthCount;
        this.tvLastSevenDays = tvLastSevenDays;
        this.tvLastSevenDaysCount = tvLastSevenDaysCount;
        this.tvSavedFilesCount = tvSavedFilesCount;
        this.tvSavedVideo = tvSavedVideo;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvTotalSize = tvTotalSize;
        this.tvUsedSpace = tvUsedSpace;
        this.tvVideoSize7 = tvVideoSize7;
        this.tvVideoSizeAll = tvVideoSizeAll;
        this.tvVideoSizeOneMonth = tvVideoSizeOneMonth;
    }
}
