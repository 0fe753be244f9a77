/*
 * Holds the views of one bottom-sheet list row (its root layout, icon and title) plus the int kind
 * given at construction.
 */
package h6;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of vdo_fragment_bottomsheet_list_item: the row, its icon and its title. */
public final class ListItemBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView textTitle;
    public final int kind;

    public ListItemBinding(LinearLayout root, ImageView icon, TextView textTitle, int kind) {
        this.root = root;
        this.icon = icon;
        this.textTitle = textTitle;
        this.kind = kind;
    }
}
