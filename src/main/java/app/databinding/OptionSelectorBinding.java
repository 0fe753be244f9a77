/*
 * Holds the views of the option-selector bottom sheet as final references passed in once. It
 * inflates and finds nothing, so the view tree must exist before construction, and a binding never
 * changes which views it points at.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

/** View binding of vdo_fragment_bottomsheet_option_selector. */
public final class OptionSelectorBinding {
    public final LinearLayout rootView;
    public final AppCompatImageButton closeButton;
    public final AppCompatButton downloadButton;
    public final LinearLayout llProgress;
    public final RadioGroup audioGroup;
    public final RadioGroup videoGroup;
    public final LinearLayout root;
    public final ScrollView scrollView;
    public final AppCompatTextView audioTracksText;
    public final TextView loadingText;
    public final AppCompatTextView msgText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView videoTracksText;

    /**
     * Arguments are positional and several share a type, so swapping two of the LinearLayouts, the
     * two RadioGroups or two of the AppCompatTextViews still compiles and silently binds a field
     * to the wrong view.
     */
    public OptionSelectorBinding(LinearLayout rootView, AppCompatImageButton closeButton, AppCompatButton downloadButton,
            LinearLayout llProgress, RadioGroup audioGroup, RadioGroup videoGroup, LinearLayout root, ScrollView scrollView,
            AppCompatTextView audioTracksText, TextView loadingText, AppCompatTextView msgText, AppCompatTextView titleText,
            AppCompatTextView videoTracksText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.downloadButton = downloadButton;
        this.llProgress = llProgress;
        this.audioGroup = audioGroup;
        this.videoGroup = videoGroup;
        this.root = root;
        this.scrollView = scrollView;
        this.audioTracksText = audioTracksText;
        this.loadingText = loadingText;
        this.msgText = msgText;
        this.titleText = titleText;
        this.videoTracksText = videoTracksText;
    }
}
