/*
 * Holds the views of the bottom-sheet dialog layout: its root layout and the RecyclerView of rows,
 * plus an int kind.
 */
package m5;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of vdo_fragment_bottomsheet_dialog: the root and its list. */
public final class SheetListBinding {
    public final LinearLayout root;
    public final int kind;
    public final RecyclerView list;

    public SheetListBinding(LinearLayout root, int kind, RecyclerView list) {
        this.root = root;
        this.kind = kind;
        this.list = list;
    }
}
