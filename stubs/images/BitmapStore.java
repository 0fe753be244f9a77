package images;

import android.graphics.Bitmap;

/** Stand-in for the Cast UI's renamed image cache: the last bitmap stored and its type. */
public class BitmapStore {
    public Bitmap bitmap;
    public int type;

    public void store(Bitmap bitmap, int type) {
        this.bitmap = bitmap;
        this.type = type;
    }
}
