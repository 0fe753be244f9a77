package images;

import android.net.Uri;

/** Stand-in for Play services' WebImage (also entries.ItemEntry): an image URL and its size. */
public final class PosterImage {
    public final Uri url;
    public final int width;
    public final int height;

    public PosterImage(Uri url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
