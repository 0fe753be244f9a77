package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import d4.BaseSheetAdapter;
import d4.SessionBridge;

/**
 * Stand-in for recyclerview's RecyclerView: a linear list that makes and binds one holder for every
 * item of its adapter each time the adapter's data changes (no recycling, no scrolling of its own).
 */
public class RecyclerView extends LinearLayout {
    private BaseSheetAdapter adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BaseSheetAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseSheetAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.a.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.recyclerViews.add(this);
        }
        rebuild();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setOrientation(layoutManager != null && layoutManager.orientation == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
        rebuild();
    }

    /** Makes and binds a holder for every item, in order (reversed when the layout manager says so). */
    public void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        boolean reverse = layoutManager != null && layoutManager.reverseLayout;
        // Every item gets a view at once, while recyclerview binds only the items in view, so a
        // large adapter costs far more here.
        for (int i = 0; i < count; i++) {
            int position = reverse ? count - 1 - i : i;
            SessionBridge holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }
}
