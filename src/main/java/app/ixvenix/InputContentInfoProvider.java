/*
 * Abstracts input-method content info: its URIs, description, permission request and underlying
 * platform object.
 */
package app.ixvenix;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoProvider {

  Uri getContentUri();

  void requestPermission();

  Uri getLinkUri();

  ClipDescription getDescription();

  Object getInfo();
}
