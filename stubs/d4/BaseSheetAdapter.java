package d4;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Stand-in for recyclerview's RecyclerView.Adapter; its data observers (a) rebuild the lists that show it. */
public abstract class BaseSheetAdapter {
    /** Stand-in for the adapter's data observable: b tells every list showing the adapter that its data changed. */
    public static final class Observable {
        public final ArrayList<RecyclerView> recyclerViews = new ArrayList<>();

        public void b() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.rebuild();
            }
        }
    }

    public final Observable a = new Observable();

    public abstract int getItemCount();

    public abstract SessionBridge onCreateViewHolder(RecyclerView parent, int viewType);

    public abstract void onBindViewHolder(SessionBridge holder, int position);

    public int getItemViewType(int position) {
        return 0;
    }

    public final void notifyDataSetChanged() {
        a.b();
    }
}
