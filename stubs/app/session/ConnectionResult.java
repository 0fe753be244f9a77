package app.session;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

import app.playback2.PlayerInfo;
import j1.z0_2;

/** Stand-in for media3-session's ConnectionState: what a session sends a controller it accepts. */
public final class ConnectionResult {
    public IInterface sessionBinder;
    public Bundle sessionOptions;
    public z0_2 sessionCommands;
    public z0_2 playerCommands;
    public List customLayout;
    public PlayerInfo playerInfo;
    public int libraryVersion;
    public int interfaceVersion;
    public Bundle tokenExtras;
}
