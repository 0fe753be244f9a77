package d4;

import android.view.View;

/** Stand-in for recyclerview's RecyclerView.ViewHolder: a row's view and the position it shows. */
public class SessionBridge {
    public final View itemView;
    public int position = -1;

    public SessionBridge(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    public final int getAdapterPosition() {
        return position;
    }
}
