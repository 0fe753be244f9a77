package app.playback2;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.common.collect.ImmutableList;

/** Stand-in for media3-session's MediaSession.ConnectionResult: what a session grants a controller that connects. */
public final class ConnectionResult {
    public final SessionCommands sessionCommands;
    public final CommandSet playerCommands;
    public PendingIntent activity;
    public ImmutableList layout;
    public Bundle extras;

    public ConnectionResult(SessionCommands sessionCommands, CommandSet playerCommands) {
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
    }
}
