/*
 * Only fixes the MediaAdapter constructor argument to 9.
 */
package media.session.volume;

import app.media.MediaAdapter;

public final class DefaultVolumeProvider extends MediaAdapter {
  public DefaultVolumeProvider() {
    super(9);
  }
}
