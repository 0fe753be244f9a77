/*
 * Holds what an accepted controller receives and can flatten it into a bundle.
 */
package app.playback2;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

/** Stand-in for media3-session's ConnectionState: what a session sends a controller it accepted. */
public final class ConnectionState {
    public static final String BINDER_KEY = "in_process_binder";

    public final int libraryVersion;
    public final int interfaceVersion;
    public final MediaControllerImpl sessionBinder;
    public final PendingIntent sessionActivity;
    public final ImmutableList customLayout;
    public final SessionCommands sessionCommands;
    public final CommandSet playerCommandsFromSession;
    public final CommandSet playerCommandsFromPlayer;
    public final Bundle tokenExtras;
    public final Bundle sessionExtras;
    public final PlayerInfo playerInfo;

    public ConnectionState(int libraryVersion, int interfaceVersion, MediaControllerImpl sessionBinder,
            PendingIntent sessionActivity, ImmutableList customLayout, SessionCommands sessionCommands,
            CommandSet playerCommandsFromSession, CommandSet playerCommandsFromPlayer, Bundle tokenExtras,
            Bundle sessionExtras, PlayerInfo playerInfo) {
        this.libraryVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.sessionBinder = sessionBinder;
        this.sessionActivity = sessionActivity;
        this.customLayout = customLayout;
        this.sessionCommands = sessionCommands;
        this.playerCommandsFromSession = playerCommandsFromSession;
        this.playerCommandsFromPlayer = playerCommandsFromPlayer;
        this.tokenExtras = tokenExtras;
        this.sessionExtras = sessionExtras;
        this.playerInfo = playerInfo;
    }

    /** Flattened for a controller in another process; the controller's interface version is kept with it. */
    public Bundle toBundle(int controllerInterfaceVersion) {
        // Here the bundle uses readable key names and leaves out the session binder and all player
        // state except volume and playback state, so it is not the bundle media3 sends.
        Bundle bundle = new Bundle();
        bundle.putInt("libraryVersion", libraryVersion);
        bundle.putInt("interfaceVersion", interfaceVersion);
        bundle.putInt("controllerInterfaceVersion", controllerInterfaceVersion);
        bundle.putParcelable("sessionActivity", sessionActivity);
        ArrayList<String> actions = new ArrayList<>();
        java.util.Iterator<MediaRequest> commands = sessionCommands.commands.elementIterator();
        while (commands.hasNext()) {
            actions.add(commands.next().customAction);
        }
        bundle.putStringArrayList("sessionCommands", actions);
        bundle.putIntegerArrayList("playerCommandsFromSession", new ArrayList<>(playerCommandsFromSession.commands));
        bundle.putIntegerArrayList("playerCommandsFromPlayer", new ArrayList<>(playerCommandsFromPlayer.commands));
        bundle.putBundle("tokenExtras", tokenExtras);
        bundle.putBundle("sessionExtras", sessionExtras);
        if (playerInfo != null) {
            bundle.putInt("playerVolume", playerInfo.volume);
            bundle.putInt("playbackState", playerInfo.playbackState);
        }
        return bundle;
    }
}
