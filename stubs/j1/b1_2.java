package j1;

import androidx.media3.common.MediaItem;

import java.util.List;

/**
 * Stand-in for media3's Player.Listener (renamed members; all empty by default). The player here calls
 * w0 (state), o0 (play-when-ready with its reason), f1 (is playing), K (speed), B (seek), X (timeline),
 * D (tracks), k (video size), m0 (item change), S (first frame), Q and t0 (error).
 */
public interface b1_2 {
    default void B(int reason, c1_2 oldPosition, c1_2 newPosition) {}

    default void C(long ms) {}

    default void D(u1_2 tracks) {}

    default void D0(s1_2 metadata) {}

    default void H0(int width, int height) {}

    default void K(x0_2 parameters) {}

    default void L(p_2 audioAttributes) {}

    default void N0(q0_2 metadata) {}

    default void Q(w0_2 error) {}

    default void R(boolean value) {}

    default void S() {}

    default void X(m1_2 timeline, int reason) {}

    default void b0(List cues) {}

    default void e1(int value, boolean flag) {}

    default void f1(boolean isPlaying) {}

    default void g(s0_2 deviceInfo) {}

    default void h0(a1_2 parameters) {}

    default void j(int value) {}

    default void k(x1_2 videoSize) {}

    default void l(g_2 value) {}

    default void m(boolean value) {}

    default void m0(int reason, MediaItem mediaItem) {}

    default void n(q0_2 metadata) {}

    default void o(int value, boolean flag) {}

    default void o0(int reason, boolean playWhenReady) {}

    default void p(boolean value) {}

    default void q(l1.c_2 cues) {}

    default void q0(float volume) {}

    default void s(int value) {}

    default void t0(w0_2 error) {}

    default void v(long ms) {}

    default void w0(int playbackState) {}

    default void x(boolean value) {}

    default void x0(long ms) {}

    default void y(int value) {}

    default void z0(z0_2 commands) {}

    default void f0(d1_2 player, m5.c_2 events) {}
}
