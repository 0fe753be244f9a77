/*
 * Turns caption search text into a background search and shows the outcome. a() starts a search
 * thread for non-empty text and clears the results for empty text. The search reports back through
 * onResults or onError. Results go to resultAdapter and messages to errorView. errorView is shown
 * on an error and hidden when results arrive or the text is cleared.
 */
package app.cast;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.c3_2;

import co.ivyonline.app.R;

import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity;

import kotlin.jvm.internal.Intrinsics;

import media.source.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

import video.CaptionTrack;

import app.captions.CaptionError;
import app.captions.SearchTextListener;

import app.player3.CaptionResultAdapter;

import helpers.SubtitleSearcher;

/**
 * Reacts to caption search text. It shows the results, or an error message in errorView.
 */
public final class CaptionSearchListener implements SearchTextListener, c3_2 {

    public final AppCompatTextView errorView;
    public final CaptionResultAdapter resultAdapter;
    public final CustomExpandedControlsActivity activity;

    public CaptionSearchListener(AppCompatTextView errorView, CaptionResultAdapter resultAdapter, CustomExpandedControlsActivity activity) {
        this.errorView = errorView;
        this.resultAdapter = resultAdapter;
        this.activity = activity;
    }

    @Override
    public void a(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        if (newText.length() > 0) {
            SubtitleSearcher searcher = new SubtitleSearcher(23, null);
            // The search always uses the first track in activity.tracks, and a null list counts as
            // no caption selected.
            ArrayList captionTracks = activity.tracks;
            CaptionTrack selectedCaption = captionTracks != null ?
                    (CaptionTrack) captionTracks.get(0) : null;
            // A new listener holding the same three views receives the callbacks from the search
            // thread.
            CaptionSearchListener captionSearchListener = new CaptionSearchListener(
                    errorView,
                    resultAdapter,
                    activity);

            if (selectedCaption == null) {
                captionSearchListener.onError(CaptionError.CAPTION_NOT_SELECTED);
                return;
            }

            String captionUrl = selectedCaption.url;

            // With a null URL no thread starts and no message is shown.
            if (captionUrl != null) {
                new Thread(new TaskRunnable(searcher, captionUrl,
                        newText, captionSearchListener, 14)).start();

            }

        }
        else{
            // Empty text empties the adapter's items and calls resultAdapter.a.b() before the
            // error line is hidden.
            resultAdapter.items.clear();
            resultAdapter.a.b();
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void b(String query) {
        // Submitting the query does nothing beyond the null check, because searching happens as
        // the text changes.
        Intrinsics.checkNotNullParameter(query, "query");
    }

    @Override
    public void onError(CaptionError captionError) {
        errorView.setVisibility(View.VISIBLE);
        Context c = activity;
        String msg = "";
        // A CaptionError whose ordinal has no entry maps to 0, which matches no case, so the error
        // line is shown with empty text.
        int switchedResult = CaptionErrorSwitchMap.$EnumSwitchMapping$0[captionError.ordinal()];
        switch (switchedResult) {
            case 1:
                msg = c.getString(R.string.vdo_caption_not_selected);
                break;
            case 2:
                msg = c.getString(R.string.vdo_unable_to_parse_caption_file);
                break;
            case 3:
                msg = c.getString(R.string.vdo_invalid_file_url);
                break;
            case 4:
                msg = c.getString(R.string.vdo_network_error);
                break;

        }
        errorView.setText(msg);
    }

    @Override
    public void onResults(List list) {
        errorView.setVisibility(View.GONE);
        resultAdapter.updateResults(list);
    }

    /**
     * Takes the same three values as the other constructor, in a different order.
     */
    public CaptionSearchListener(CustomExpandedControlsActivity activity, CaptionResultAdapter resultAdapter, AppCompatTextView errorView) {
        this.activity = activity;
        this.resultAdapter = resultAdapter;
        this.errorView = errorView;
    }
}
