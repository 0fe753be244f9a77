package images;

import android.graphics.Bitmap;

/** Stand-in for the Cast UI's renamed image-loaded callback. */
public interface BitmapCallback {
    void storeBitmap(Bitmap bitmap);
}
