package app.playback2;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

import j1.z0_2;

/**
 * Stand-in for media3-session's MediaSession.ConnectionResult (renamed): what a session grants a controller
 * that connects. f = the default session commands (the rating command 40010), g = those of a library session
 * (also its browse and search commands 50000-50006), h = the default player commands (every command, 1-35).
 */
public final class o2_2 {
    public static final b5_2 f = new b5_2(Arrays.asList(40010));
    public static final b5_2 g = new b5_2(Arrays.asList(40010, 50000, 50001, 50002, 50003, 50004, 50005, 50006));
    public static final z0_2 h = new z0_2(allPlayerCommands());

    public final b5_2 sessionCommands;
    public final z0_2 playerCommands;
    public final List customLayout;
    public final Bundle sessionExtras;
    public final Object sessionActivity;

    public o2_2(b5_2 sessionCommands, z0_2 playerCommands, List customLayout, Bundle sessionExtras,
            Object sessionActivity) {
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
        this.customLayout = customLayout;
        this.sessionExtras = sessionExtras;
        this.sessionActivity = sessionActivity;
    }

    private static int[] allPlayerCommands() {
        int[] commands = new int[35];
        for (int i = 0; i < commands.length; i++) {
            commands[i] = i + 1;
        }
        return commands;
    }
}
