/*
 * Builds a RemoteUser from a package name, pid and uid, either given directly and also passed to
 * Validator, or read from the platform's RemoteUserInfo without that call.
 */
package media.session.volume;

import android.media.session.MediaSessionManager;

import app.util.Validator;

public final class MediaRemoteUser extends RemoteUser
{
  public MediaRemoteUser(String packageName, int pid, int uid)
  {
    super(packageName, pid, uid);
    Validator.validate(packageName, pid, uid);
  }

  public MediaRemoteUser(MediaSessionManager.RemoteUserInfo remoteUserInfo)
  {
    super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
  }
}
