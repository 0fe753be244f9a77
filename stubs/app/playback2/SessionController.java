package app.playback2;

import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import async.CoroutineBuilders;
import androidx.media3.common.Rating;

/**
 * Stand-in for media3-session's session implementation: its player, the commands each
 * controller's last request ran, and the app's callback for custom commands.
 */
public class SessionController {
    /** The app's answer to a custom command: a future CallResult whose value is the extras Bundle. */
    public interface Callback {
        ListenableFuture onCustomCommand(ControllerInfo controller, MediaRequest command, Bundle args);

        /** Rating is not supported unless the app says so (-6). */
        default app.concurrent.ResultFuture onSetRating(app.session.SessionHandle session, ControllerInfo controller, Rating rating) {
            app.concurrent.ResultFuture result = new app.concurrent.ResultFuture();
            result.set(new app.session.CommandResult(-6));
            return result;
        }

        /** Called once a controller is connected; nothing to do unless the app says so. */
        default void onPostConnect(app.session.SessionHandle session, ControllerInfo controller) {
        }

        /** A library item request is not supported unless the app says so (-6). */
        default app.concurrent.AsyncResult handleRequest(app.session.SessionHandle session, ControllerInfo controller, String mediaId) {
            app.concurrent.ResultFuture result = new app.concurrent.ResultFuture();
            result.set(new LibraryResult(-6, null));
            return result;
        }
    }

    public final PlaybackSession playback;
    public final Map<ControllerInfo, CommandSet> interactions = new HashMap<>();
    public Callback callback;

    public SessionController(PlaybackSession playback) {
        this.playback = playback;
    }

    public void notifyCommands(ControllerInfo controller, CommandSet commands) {
        interactions.put(controller, commands);
    }

    /** Items that a controller sets are taken as they are. */
    public ListenableFuture setItems(ControllerInfo controller, List items, int startIndex, long startPositionMs) {
        return CoroutineBuilders.immediate(new RequestContext(items, startIndex, startPositionMs));
    }

    /** Without a callback a custom command is not supported (-6). */
    public ListenableFuture dispatchCommand(Bundle args, ControllerInfo controller, MediaRequest command) {
        if (callback == null) {
            return CoroutineBuilders.immediate(CallResult.ofError(-6));
        }
        return callback.onCustomCommand(controller, command, args);
    }

    public SessionHolder sessionHolder;
    public ControllerInfo privilegedController;
    public boolean released;
    public final java.util.List<android.view.KeyEvent> keyEvents = new java.util.ArrayList<>();

    public boolean hasCommand(int command, ControllerInfo controller) {
        CommandSet commands = interactions.get(controller);
        return commands != null && commands.contains(command);
    }

    public boolean isPrivilegedController(ControllerInfo controller) {
        return controller.equals(privilegedController);
    }

    public boolean handleKeyEvent(android.view.KeyEvent event, boolean doubleTap) {
        keyEvents.add(event);
        return true;
    }

    public boolean isReleased() {
        return released;
    }

    public app.session.SessionHandle session;

    /** Callbacks see the controller as it connected. */
    public ControllerInfo resolveController(ControllerInfo controller) {
        return controller;
    }

    /** What a connecting controller is sent besides the commands. */
    public android.app.PendingIntent sessionActivity;
    public com.google.common.collect.ImmutableList customLayout = com.google.common.collect.ImmutableList.of();
    public android.os.Bundle sessionExtras = android.os.Bundle.EMPTY;
    public final TokenHolder tokenHolder = new TokenHolder();
    /** When set, the system UI's controller gets no onPostConnect. */
    public boolean restrictCallbacks;
    public SessionCommands sessionCommands = SessionCommands.EMPTY;

    /** Stand-in for media3-session's session token: its extras. */
    public static final class TokenHolder {
        public final java.util.concurrent.atomic.AtomicReference<android.os.Bundle> token = new java.util.concurrent.atomic.AtomicReference<>(android.os.Bundle.EMPTY);
    }

    /** Every controller is accepted with the session's commands and the player's commands. */
    public ConnectionResult onConnect(ControllerInfo controller) {
        return new ConnectionResult(sessionCommands, playback.getCommands());
    }

    /** The system UI's controller (the notification) is special. */
    public static boolean isSpecialController(ControllerInfo controller) {
        return controller != null && "com.android.systemui".equals(controller.componentName.info.packageName);
    }

    /** Whether the controller is the one that shows the media notification (its connection hints say so). */
    public boolean k(ControllerInfo controller) {
        return controller.connectionHints != null
                && controller.connectionHints.getBoolean("androidx.media3.session.MediaNotificationManager", false);
    }

    /** Whether the controller is connected (known to the session stub). */
    public boolean j(ControllerInfo controller) {
        return sessionHolder != null && sessionHolder.f.isKnownController(controller);
    }

    /** The legacy session stub that publishes the player's state to legacy controllers. */
    public final SessionCommandHandler h = new SessionCommandHandler(this);
}
