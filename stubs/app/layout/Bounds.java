package app.layout;

/** Stand-in for media-compat's AudioAttributesImpl.Builder: content type, flags and usage, then build. */
public interface Bounds {
    Rect toRect();

    Bounds setFlags(int flags);

    Bounds setSpanType(int type);

    Bounds setAlignment(int alignment);
}
