package imaging;

import android.graphics.Bitmap;

/** Stand-in for the Cast UI's renamed image-loaded callback. */
public interface BitmapCallback {
    void showPosterImage(Bitmap bitmap);
}
