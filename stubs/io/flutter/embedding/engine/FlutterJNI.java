package io.flutter.embedding.engine;

/** Stand-in for the Flutter engine's FlutterJNI: the emoji code point queries, answered from the Unicode ranges. */
public class FlutterJNI {
    public boolean isCodePointEmoji(int codePoint) {
        return (codePoint >= 0x1F300 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }

    public boolean isCodePointVariantSelector(int codePoint) {
        return codePoint >= 0xFE00 && codePoint <= 0xFE0F;
    }
}
