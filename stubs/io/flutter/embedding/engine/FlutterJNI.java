package io.flutter.embedding.engine;

/** Stand-in for the Flutter engine's FlutterJNI: the emoji code point queries, answered from the Unicode ranges. */
public class FlutterJNI {
    public boolean isCodePointEmoji(int codePoint) {
        // Uses fixed ranges; the engine checks ICU's emoji property, which covers more code
        // points.
        return (codePoint >= 0x1F300 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }

    public boolean isCodePointVariantSelector(int codePoint) {
        return codePoint >= 0xFE00 && codePoint <= 0xFE0F;
    }

    /** The image sizes handed to the engine, by the native image generator they belong to. */
    public static final java.util.Map<Long, android.util.Size> decodedHeaders = new java.util.concurrent.ConcurrentHashMap<>();

    /** A decoded image header: the decoder allocates in software and the image size goes to the engine's generator. */
    public static void a(long nativePtr, android.graphics.ImageDecoder decoder, android.graphics.ImageDecoder.ImageInfo info,
            android.graphics.ImageDecoder.Source source) {
        decoder.setAllocator(android.graphics.ImageDecoder.ALLOCATOR_SOFTWARE);
        decodedHeaders.put(nativePtr, info.getSize());
    }
}
