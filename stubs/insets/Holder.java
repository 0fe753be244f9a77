package insets;

import android.graphics.Bitmap;

/** Stand-in for the Cast UI's renamed image-loaded callback. */
public interface Holder {
    void setPosterBitmap(Bitmap bitmap);
}
