package sheet;

import android.app.Dialog;
import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Stand-in for material's BottomSheetDialog as its insets listener sees it: its behavior and current insets callback. */
public class SheetHost extends Dialog {
    public final Context context;
    public final BottomSheetBehavior behavior;
    public InsetsApplier insetsListener;

    public SheetHost(Context context, BottomSheetBehavior behavior) {
        super(context);
        this.context = context;
        this.behavior = behavior;
    }
}
