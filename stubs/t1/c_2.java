package t1;

import java.io.IOException;

import j1.c1_2;
import j1.w0_2;
import j1.x1_2;
import androidx.media3.exoplayer.DecoderCounters;

/** Stand-in for media3's AnalyticsListener (renamed members, all empty by default; the player here sends none of them). */
public interface c_2 {
    default void I() {}

    default void Q0() {}

    default void y0(Exception error) {}

    default void R0() {}

    default void p0() {}

    default void C0() {}

    default void A() {}

    default void A0() {}

    default void B0(int reason, c1_2 position) {}

    default void E0() {}

    default void F() {}

    default void F0() {}

    default void G() {}

    default void G0() {}

    default void H(int value) {}

    default void I0() {}

    default void J() {}

    default void J0() {}

    default void K0() {}

    default void L0() {}

    default void M() {}

    default void M0() {}

    default void N() {}

    default void O(h2.z_2 loadData, IOException error) {}

    default void O0() {}

    default void P() {}

    default void P0() {}

    default void E(String decoderName) {}

    default void v0(String decoderName) {}

    default void S0() {}

    default void T() {}

    default void T0() {}

    default void U() {}

    default void U0() {}

    default void V() {}

    default void V0() {}

    default void W() {}

    default void W0(b_2 eventTime, int count, long timeMs) {}

    default void X0() {}

    default void Y(x1_2 size) {}

    default void Y0() {}

    default void Z() {}

    default void Z0() {}

    default void a(DecoderCounters counters) {}

    default void a0() {}

    default void a1() {}

    default void b() {}

    default void b1() {}

    default void c() {}

    default void c0() {}

    default void c1() {}

    default void d() {}

    default void d0() {}

    default void d1() {}

    default void e() {}

    default void e0() {}

    default void f() {}

    default void g0() {}

    default void h() {}

    default void i() {}

    default void i0() {}

    default void j0() {}

    default void k0(b_2 eventTime, h2.z_2 loadData) {}

    default void l0(w0_2 error) {}

    default void n0() {}

    default void r() {}

    default void r0() {}

    default void s0() {}

    default void t() {}

    default void u() {}

    default void u0() {}

    default void w() {}

    default void z() {}
}
