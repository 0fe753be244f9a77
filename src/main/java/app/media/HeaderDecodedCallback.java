/*
 * Forwards each ImageDecoder header-decoded callback, with the native pointer given at
 * construction and all three arguments, to the static FlutterJNI.a method.
 */
package app.media;

import android.graphics.ImageDecoder;

import io.flutter.embedding.engine.FlutterJNI;

public final class HeaderDecodedCallback implements ImageDecoder.OnHeaderDecodedListener {
  public final long nativePtr;

  public HeaderDecodedCallback(long nativePtr) {
    this.nativePtr = nativePtr;
  }

  @Override
  public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
    FlutterJNI.a(this.nativePtr, imageDecoder, imageInfo, source);
  }
}
