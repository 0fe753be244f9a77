package poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import castinternal.CastLogger;

/** Stand-in for the Cast UI's renamed image view of a media item's poster. */
public class PosterImageView extends ImageView {
    public static final CastLogger logger = new CastLogger("PosterImageView");
    public int imageType;

    public PosterImageView(Context context) {
        super(context);
    }

    public void setImage(Bitmap bitmap, int type) {
        this.imageType = type;
        setImageBitmap(bitmap);
    }
}
