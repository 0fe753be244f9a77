package widgets;

import android.content.Context;
import android.view.View;

/** Stand-in for a renamed marker view: drawn highlighted while active. */
public class MarkerView extends View {
    public boolean active;

    public MarkerView(Context context) {
        super(context);
    }
}
