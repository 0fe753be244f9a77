package poster;

import android.graphics.Bitmap;

/** Stand-in for the Cast UI's renamed image-loaded callback. */
public interface BitmapTarget {
    void setPosterBitmap(Bitmap bitmap);
}
