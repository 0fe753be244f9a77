package castui;

import android.view.View;
import android.widget.ImageView;

/** Stand-in for the Cast UI's renamed image binder: the poster view and the placeholder shown until an image arrives. */
public class ImagePane {
    public View placeholder;
    public ImageView posterView;
}
