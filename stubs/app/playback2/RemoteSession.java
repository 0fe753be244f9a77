package app.playback2;

import android.os.RemoteException;

/** Stand-in for media3-session's session binder as a controller calls it (the mute calls). */
public interface RemoteSession {
    void setMuted(IControllerListener caller, int seq, boolean muted) throws RemoteException;

    void setVolumeMuted(IControllerListener caller, int seq, boolean muted) throws RemoteException;

    void setDeviceMuted(IControllerListener caller, int seq, boolean muted) throws RemoteException;
}
