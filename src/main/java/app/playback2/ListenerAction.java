package app.playback2;

import android.os.RemoteException;

import common.ListenerEvent;
import media.PlayerEventsListener;

/**
 * Carries one mute or volume change from a SessionBridge, in two forms: as a remote session call
 * through sendTo, or as a local listener callback through invoke. The kind chosen at construction
 * selects the remote call, and the flag is passed through unchanged.
 */
public final class ListenerAction implements ListenerEvent, HeaderMap {

    public final int kind;
    public final SessionBridge source;
    public final boolean flag;

    public ListenerAction(SessionBridge source, boolean flag, int kind) {
        this.kind = kind;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final void sendTo(RemoteSession target, int seq) throws RemoteException {
        int kind = this.kind;
        boolean flag = this.flag;
        SessionBridge source = this.source;
        // Kind 1 calls setMuted and kind 2 calls setVolumeMuted; kind 0 and every other value call
        // setDeviceMuted.
        switch (kind) {
            case 1:
                target.setMuted(source.stub, seq, flag);
                break;
            case 2:
                target.setVolumeMuted(source.stub, seq, flag);
                break;
            default:
                target.setDeviceMuted(source.stub, seq, flag);
                break;
        }
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        boolean flag = this.flag;
        SessionBridge source = this.source;
        // Every kind reports the bridge's current state volume together with the flag, and the
        // object passed in must be a PlayerEventsListener.
        switch (kind) {
            case 0:
                ((PlayerEventsListener) obj).onVolumeChanged(source.state.volume, flag);
                break;
            default:
                ((PlayerEventsListener) obj).onVolumeChanged(source.state.volume, flag);
                break;
        }
    }
}
