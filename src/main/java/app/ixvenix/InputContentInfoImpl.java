/*
 * Adapts the platform InputContentInfo to InputContentInfoProvider by holding one instance and
 * forwarding every getter and requestPermission to it; getInfo returns that same instance.
 */
package app.ixvenix;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements InputContentInfoProvider {
  public final InputContentInfo info;

  public InputContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
    this.info = new InputContentInfo(contentUri, description, linkUri);
  }

  /**
   * The cast is unchecked, so an argument that is not an InputContentInfo fails here with
   * ClassCastException rather than on first use.
   */
  public InputContentInfoImpl(Object obj) {
    this.info = (InputContentInfo) obj;
  }

  @Override
  public final Object getInfo() {
    return info;
  }

  @Override
  public final Uri getContentUri() {
    return info.getContentUri();
  }

  @Override
  public final void requestPermission() {
    info.requestPermission();
  }

  @Override
  public final Uri getLinkUri() {
    return info.getLinkUri();
  }

  @Override
  public final ClipDescription getDescription() {
    return info.getDescription();
  }
}
