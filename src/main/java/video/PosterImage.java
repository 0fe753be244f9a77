/*
 * Immutable; height is a boxed Integer and may be null.
 */
package video;

/**
 * One poster of a video: its URL and its height in pixels.
 */
public final class PosterImage {

    public final String url;
    public final Integer height;

    public PosterImage(String url, Integer height) {
        this.url = url;
        this.height = height;
    }
}
