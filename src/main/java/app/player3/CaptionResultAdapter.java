/*
 * A RecyclerView adapter over a filtered copy of caption search results. updateResults rebuilds
 * items from scratch, keeping every cue unless clipped is set; each bound row shows the cue's
 * start, formatted by DataRateFormatter, and its text, and a click on the row passes that cue to
 * the listener.
 */
package app.player3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import captions.SubtitleCue;

import co.ivyonline.app.R;

import d4.BaseSheetAdapter;
import d4.SessionBridge;

import format.DataRateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the caption cues that a search found, each with its start time; a tapped cue goes to the
 * selection listener. For clipped media only the cues that start inside the clip are listed.
 */
public final class CaptionResultAdapter extends BaseSheetAdapter {
    public final Context context;
    public final boolean clipped;
    public final long clipStartMs;
    public final long clipEndMs;
    public final CueSelectionListener listener;
    public final ArrayList items = new ArrayList();

    public CaptionResultAdapter(Context context, boolean clipped, long clipStartMs, long clipEndMs, CueSelectionListener listener) {
        this.context = context;
        this.clipped = clipped;
        this.clipStartMs = clipStartMs;
        this.clipEndMs = clipEndMs;
        this.listener = listener;
    }

    public void updateResults(List results) {
        // Clearing first means an empty result list leaves the adapter empty.
        items.clear();
        for (Object result : results) {
            long start = ((SubtitleCue) result).position;
            // Both clip bounds are inclusive: with a clip of 10000 to 20000 ms, cues at 10000 and
            // 20000 are kept and one at 20001 is dropped.
            if (!clipped || (start >= clipStartMs && start <= clipEndMs)) {
                items.add(result);
            }
        }
        a.b();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SessionBridge onCreateViewHolder(RecyclerView parent, int viewType) {
        return new SessionBridge(LayoutInflater.from(context).inflate(R.layout.vdo_caption_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SessionBridge holder, int position) {
        SubtitleCue cue = (SubtitleCue) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.vdo_caption_time)).setText(DataRateFormatter.format((int) cue.position));
        ((TextView) holder.itemView.findViewById(R.id.vdo_caption_text)).setText(cue.getText());
        // The lambda captures this row's cue, and each bind sets a new listener, so a recycled
        // holder reports the cue it shows now.
        holder.itemView.setOnClickListener((View v) -> listener.onSeek(cue));
    }
}
