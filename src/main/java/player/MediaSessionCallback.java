package player;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.SystemClock;

import co.ivyonline.app.R;

import j1.e1_2;
import j1.z0_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import n8.t0_2;
import n8.x0_2;

import app.playback2.a5_2;
import app.playback2.b5_2;
import app.playback2.c3_2;
import app.playback2.e2_2;
import app.playback2.e5_2;
import app.playback2.k4_2;
import app.playback2.m2_2;
import app.playback2.o2_2;
import app.playback2.p1_2;
import app.playback2.p2_2;
import app.playback2.q1_2;
import app.playback2.q2_2;
import app.playback2.r1_2;
import app.playback2.s1_2;
import app.playback2.s2_2;
import app.playback2.v4_2;
import app.playback2.z4_2;

/**
 * Session callback with one custom stop command. Browse, search and rating requests complete at
 * once with -6.
 */
public final class MediaSessionCallback implements r1_2 {
	public final List customLayout;
	public final PlaybackTelemetry stopListener;
	
	public MediaSessionCallback(PlaybackTelemetry listener) {
		a5_2 stopCommand = new a5_2("VDO_COMMAND_STOP", new Bundle());
		String buttonKey = v3.b_2.i;
		// Both entries share the same stop command and differ only in the final flag. Index 0 is
		// used when the player state is not 1, and index 1 when it is.
		customLayout = Arrays.asList(
			new v3.b_2(stopCommand, -1, 0, R.drawable.vdo_media3_notification_stop, null, "Stop", Bundle.EMPTY, true),
			new v3.b_2(stopCommand, -1, 0, R.drawable.vdo_media3_notification_stop, null, "Stop", Bundle.EMPTY, false)
		);
		stopListener = listener;
	}

	@Override
	public final void a() {}
	
	@Override
	public final r8.s b(s2_2 session, q2_2 controller, e1_2 rating) {
		return a9.r_2.M(new e5_2(-6));
	}
	
	@Override
	public final o2_2 c(s2_2 session, q2_2 controller) {
		// Player commands are always the fixed set. Session commands depend on whether the session
		// is an s1_2.
		z0_2 playerCommands = o2_2.h;
		b5_2 sessionCommands;
		if (session instanceof s1_2) {
			sessionCommands = o2_2.g;
		} else {
			sessionCommands = o2_2.f;
		}
		Object defaultCommands = o2_2.f;
		x0_2 availableCommands = sessionCommands.a;
		HashSet commandSet = new HashSet<>(availableCommands);
		int state = session.c().a();
		// Both layout entries hold the same command, so the stop command is added whatever the
		// state.
		a5_2 stopCommand = ((v3.b_2) (state != 1 ? customLayout.get(0) : customLayout.get(1))).a;
		if (stopCommand != null) {
			commandSet.add(stopCommand);
		}
		b5_2 commands = new b5_2(commandSet);
		return new o2_2(commands, playerCommands, null, null, null);
	}
	
	@Override
	public final void d(s2_2 session, q2_2 controller) {
		int state = session.c().a();
		v3.b_2 layout = (v3.b_2) (state != 1 ? customLayout.get(0) : customLayout.get(1));
		if (controller.b != 0) {
			List layoutList = Collections.singletonList(layout);
			y6.a_2.n(layoutList, "layout must not be null");
			t0_2 actionSlots = t0_2.u(layoutList);
			int sequence = 0;
			e2_2 sessionImpl = session.a;
			// The new action slots are stored in the session extras only when k(controller) holds.
			if (sessionImpl.k(controller)) {
				v4_2 sessionExtras = sessionImpl.s;
				sessionExtras.f = actionSlots;
				sessionImpl.h.R(sessionExtras);
			}
			k4_2 playerListener = sessionImpl.g;
			try {
				z4_2 player = playerListener.f.M(controller);
				if (player != null) {
					c3_2 availableCommands = c3_2.C;
					// The sequence stays 0 unless the player returns one.
					sequence = player.a(availableCommands).B;
				} else {
					// With no player and j(controller) false, the layout is never sent to the
					// controller.
					if (!sessionImpl.j(controller)) {
						a9.r_2.M(new e5_2(-100));
						return;
					}
					a9.r_2.M(new e5_2(0));
				}
				p2_2 iSessionController = controller.d;
				if (iSessionController != null) {
					iSessionController.g(sequence, actionSlots);
				}
			} catch (DeadObjectException e2) {
				playerListener.f.d0(controller);
				a9.r_2.M(new e5_2(-100));
			} catch (RemoteException e3) {
				m1.q_2.h("MediaSessionImpl", "Exception in " + controller.toString(), e3);
				a9.r_2.M(new e5_2(-1));
			}
		}
	}
	
	@Override
	public final void e() {}
	
	@Override
	public final void f() {}
	
	@Override
	public final r8.a0_2 g(s1_2 session, q2_2 controller, String parentId, p1_2 params) {
		// The mediaId request runs first, and q1_2 is chained onto its result.
		return m1.e0_2.e0(l(session, controller, parentId), new q1_2(controller, session, parentId, params));
	}
	
	@Override
	public final void h() {}
	
	@Override
	public final r8.r_2 i(s2_2 session, q2_2 controller) {
		// Fails immediately with UnsupportedOperationException.
		return new r8.r_2(new UnsupportedOperationException());
	}
	
	@Override
	public final r8.s j(s2_2 session, q2_2 controller, String query, e1_2 params) {
		return a9.r_2.M(new e5_2(-6));
	}
	
	@Override
	public final r8.s k(s1_2 session, q2_2 controller, String parentId, p1_2 params) {
		return a9.r_2.M(v3.x_2.b(-6));
	}
	
	@Override
	public final r8.s l(s1_2 session, q2_2 controller, String mediaId) {
		return a9.r_2.M(v3.x_2.b(-6));
	}
	
	@Override
	public final r8.s m(s1_2 session, q2_2 controller, String query, int page,
			int pageSize, p1_2 params) {
		return a9.r_2.M(v3.x_2.b(-6));
	}
	
	@Override
	public final r8.s n(s2_2 session, a5_2 customCommand) {
		boolean isStopCommand = "VDO_COMMAND_STOP".equals(customCommand.b);
		e5_2 sessionResult;
		// Acts only on the stop command and only when the state is not 1. The telemetry stop event
		// is sent before the player stops. Everything else returns -6.
		if (isStopCommand && session.c().a() != 1) {
			PlaybackTelemetry listener = stopListener;
			if (listener != null) {
				listener.sendStopEvent();
			}
			session.c().stop();
			sessionResult = new e5_2(0);
		} else {
			sessionResult = new e5_2(-6);
		}
		return a9.r_2.M(sessionResult);
	}
	
	@Override
	public final r8.u_2 o(s2_2 session, q2_2 controller, List mediaItems) {
		return resolver.PlaybackModeMapper.map(mediaItems);
	}
	
	@Override
	public final r8.s p(s1_2 session, q2_2 controller, String mediaId) {
		// Succeeds with code 0 and an elapsedRealtime timestamp.
		return a9.r_2.M(new v3.x_2(0, SystemClock.elapsedRealtime(), null, null, null, 1));
	}
	
	@Override
	public final r8.s q(s1_2 session, q2_2 controller, p1_2 params) {
		return a9.r_2.M(v3.x_2.b(-6));
	}
	
	@Override
	public final r8.s r(s1_2 session, q2_2 controller, String parentId, int page,
			int pageSize, p1_2 params) {
		return a9.r_2.M(v3.x_2.b(-6));
	}
	
	@Override
	public final r8.a0_2 s(s2_2 session, q2_2 controller, List mediaItems, int startIndex,
			long startPositionMs) {
		// Items are resolved through o first, then the start index and position are applied.
		return m1.e0_2.e0(o(session, controller, mediaItems), new m2_2(startIndex, startPositionMs));
	}
}
