package app.layout;

/** Stand-in for media-compat's AudioAttributesImpl (a type only). */
public interface Rect {
}
