/*
 * Handles media session callbacks with mostly fixed answers: rating and most library requests
 * return result -6, and one call fails with UnsupportedOperationException. Its added behaviour is
 * the custom "VDO_COMMAND_STOP" command. c grants the command to every connecting controller, d
 * sends it as the custom layout, and n runs it. The layout entry is chosen by the state from
 * session.c().a(): value 1 picks the second entry, and any other value picks the first. A stop
 * also calls the PlaybackTelemetry listener given to the constructor.
 */
package player;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.SystemClock;

import co.ivyonline.app.R;

import androidx.media3.common.Rating;
import j1.z0_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import n8.t0_2;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import util.LogUtil;

import app.playback2.MediaRequest;
import app.playback2.SessionCommands;
import app.playback2.CallResult;
import app.playback2.CommandSet;
import app.playback2.SessionController;
import app.session.CommandResult;
import app.playback2.SessionHolder;
import app.playback2.m2_2;
import app.playback2.ConnectionResult;
import app.playback2.QueryParams;
import app.playback2.RemoteToken;
import app.playback2.LogEventDroppedQuery;
import app.playback2.ControllerInfo;
import app.playback2.r1_2;
import app.playback2.LibraryClientConnection;
import app.playback2.ClientConnection;
import app.playback2.PlaybackSession;
import app.playback2.z4_2;

public final class MediaSessionCallback implements r1_2 {
	public final List customLayout;
	public final PlaybackTelemetry stopListener;
	
	public MediaSessionCallback(PlaybackTelemetry listener) {
		MediaRequest stopCommand = new MediaRequest("VDO_COMMAND_STOP", new Bundle());
		// The two entries share one stop request and differ only in their last flag; index 0 is
		// used when the state is not 1, index 1 when it is.
		customLayout = Arrays.asList(
			new v3.b_2(stopCommand, -1, 0, R.drawable.vdo_media3_notification_stop, null, "Stop", Bundle.EMPTY, true),
			new v3.b_2(stopCommand, -1, 0, R.drawable.vdo_media3_notification_stop, null, "Stop", Bundle.EMPTY, false)
		);
		stopListener = listener;
	}

	@Override
	public final void a() {}
	
	@Override
	public final ListenableFuture b(ClientConnection session, ControllerInfo controller, Rating rating) {
		return Futures.immediateFuture(new CommandResult(-6));
	}
	
	@Override
	public final ConnectionResult c(ClientConnection session, ControllerInfo controller) {
		// Player commands are always the fixed set. Session commands depend on whether the session
		// is a LibraryClientConnection.
		CommandSet playerCommands = ConnectionResult.DEFAULT_PLAYER_COMMANDS;
		SessionCommands sessionCommands;
		if (session instanceof LibraryClientConnection) {
			sessionCommands = ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS;
		} else {
			sessionCommands = ConnectionResult.DEFAULT_SESSION_COMMANDS;
		}
		Set availableCommands = sessionCommands.asSet();
		// A copy is needed because the granted set gets the stop request added to it.
		HashSet commandSet = new HashSet<>(availableCommands);
		int state = session.c().a();
		// Both layout entries hold the same stop request, so the command is added whichever entry
		// is picked.
		MediaRequest stopCommand = ((v3.b_2) (state != 1 ? customLayout.get(0) : customLayout.get(1))).a;
		if (stopCommand != null) {
			commandSet.add(stopCommand);
		}
		SessionCommands commands = new SessionCommands(commandSet);
		return new ConnectionResult(commands, playerCommands);
	}
	
	@Override
	public final void d(ClientConnection session, ControllerInfo controller) {
		int state = session.c().a();
		v3.b_2 layout = (v3.b_2) (state != 1 ? customLayout.get(0) : customLayout.get(1));
		// Only controllers with a non-zero uid are sent the layout.
		if (controller.uid != 0) {
			List layoutList = Collections.singletonList(layout);
			y6.a_2.n(layoutList, "layout must not be null");
			t0_2 actionSlots = t0_2.u(layoutList);
			int sequence = 0;
			SessionController sessionImpl = session.session;
			// When k accepts the controller, the one-entry layout is stored as the session's f and
			// passed to h.R.
			if (sessionImpl.k(controller)) {
				PlaybackSession sessionExtras = sessionImpl.playback;
				sessionExtras.f = actionSlots;
				sessionImpl.h.R(sessionExtras);
			}
			SessionHolder playerListener = sessionImpl.sessionHolder;
			try {
				// If M finds a z4_2 for the controller, the B of its result becomes the sequence.
				// Otherwise the sequence stays 0 and the layout is sent only when j accepts the
				// controller.
				z4_2 player = playerListener.f.M(controller);
				if (player != null) {
					CommandResult availableCommands = z4_2.RESULT_WHEN_CLOSED;
					sequence = player.a(availableCommands).B;
				} else {
					if (!sessionImpl.j(controller)) {
						Futures.immediateFuture(new CommandResult(-100));
						return;
					}
					Futures.immediateFuture(new CommandResult(0));
				}
				RemoteToken iSessionController = controller.tokenExtras;
				if (iSessionController != null) {
					iSessionController.g(sequence, actionSlots);
				}
			} catch (DeadObjectException e2) {
				playerListener.f.d0(controller);
				Futures.immediateFuture(new CommandResult(-100));
			} catch (RemoteException e3) {
				LogUtil.warn("MediaSessionImpl", "Exception in " + controller.toString(), e3);
				Futures.immediateFuture(new CommandResult(-1));
			}
		}
	}
	
	@Override
	public final void e() {}
	
	@Override
	public final void f() {}
	
	@Override
	public final ListenableFuture g(LibraryClientConnection session, ControllerInfo controller, String parentId, QueryParams params) {
		// The mediaId request runs first, and LogEventDroppedQuery.apply is chained onto its result.
		return Futures.transformAsync(l(session, controller, parentId), new LogEventDroppedQuery(controller, session, parentId, params), MoreExecutors.directExecutor());
	}
	
	@Override
	public final void h() {}
	
	@Override
	public final ListenableFuture i(ClientConnection session, ControllerInfo controller) {
		// Always fails; the error reaches the caller through the future, not as a thrown
		// exception.
		return Futures.immediateFailedFuture(new UnsupportedOperationException());
	}
	
	@Override
	public final ListenableFuture j(ClientConnection session, ControllerInfo controller, String mediaId, Rating rating) {
		return Futures.immediateFuture(new CommandResult(-6));
	}
	
	@Override
	public final ListenableFuture k(LibraryClientConnection session, ControllerInfo controller, String parentId, QueryParams params) {
		return Futures.immediateFuture(CallResult.ofError(-6));
	}
	
	@Override
	public final ListenableFuture l(LibraryClientConnection session, ControllerInfo controller, String mediaId) {
		return Futures.immediateFuture(CallResult.ofError(-6));
	}
	
	@Override
	public final ListenableFuture m(LibraryClientConnection session, ControllerInfo controller, String query, int page,
			int pageSize, QueryParams params) {
		return Futures.immediateFuture(CallResult.ofError(-6));
	}
	
	@Override
	public final ListenableFuture n(ClientConnection session, MediaRequest customCommand) {
		boolean isStopCommand = "VDO_COMMAND_STOP".equals(customCommand.customAction);
		CommandResult sessionResult;
		// Stop runs only when the state is not 1. The telemetry listener is told before the
		// session's player stops, and the result is 0; any other command, or a stop in state 1,
		// gets -6.
		if (isStopCommand && session.c().a() != 1) {
			PlaybackTelemetry listener = stopListener;
			if (listener != null) {
				listener.sendStopEvent();
			}
			session.c().stop();
			sessionResult = new CommandResult(0);
		} else {
			sessionResult = new CommandResult(-6);
		}
		return Futures.immediateFuture(sessionResult);
	}
	
	@Override
	public final ListenableFuture o(ClientConnection session, ControllerInfo controller, List mediaItems) {
		// The requested items are resolved by resolver.PlaybackModeMapper; s builds on this
		// result.
		return resolver.PlaybackModeMapper.map(mediaItems);
	}
	
	@Override
	public final ListenableFuture p(LibraryClientConnection session, ControllerInfo controller, String mediaId) {
		// Gives result 0 stamped with the time since boot and no item data.
		return Futures.immediateFuture(new CallResult(0, SystemClock.elapsedRealtime(), null, null, null, 1));
	}
	
	@Override
	public final ListenableFuture q(LibraryClientConnection session, ControllerInfo controller, QueryParams params) {
		return Futures.immediateFuture(CallResult.ofError(-6));
	}
	
	@Override
	public final ListenableFuture r(LibraryClientConnection session, ControllerInfo controller, String parentId, int page,
			int pageSize, QueryParams params) {
		return Futures.immediateFuture(CallResult.ofError(-6));
	}
	
	@Override
	public final ListenableFuture s(ClientConnection session, ControllerInfo controller, List mediaItems, int startIndex,
			long startPositionMs) {
		// Items are first resolved through o, then m2_2 applies the start index and position to
		// the result on the same thread.
		return Futures.transformAsync(o(session, controller, mediaItems), new m2_2(startIndex, startPositionMs), MoreExecutors.directExecutor());
	}
}
