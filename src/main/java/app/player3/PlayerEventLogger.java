/*
 * A player listener whose only working callback is Q. Q checks that its w0_2 argument is not null
 * and prints its stack trace. Every other callback is overridden with an empty body, so
 * registering this listener adds nothing beyond that printout. The class keeps no state, so one
 * instance can be shared.
 */
package app.player3;

import kotlin.jvm.internal.Intrinsics;

import j1.a1_2;
import j1.b1_2;
import j1.c1_2;
import j1.m1_2;
import androidx.media3.common.MediaItem;
import j1.q0_2;
import j1.s0_2;
import j1.s1_2;
import j1.u1_2;
import j1.w0_2;
import j1.x0_2;
import j1.x1_2;
import j1.z0_2;

import java.util.List;

public final class PlayerEventLogger implements b1_2 {

   @Override
   public final void Q(w0_2 error) {
      Intrinsics.checkNotNullParameter(error, "error");
      // printStackTrace writes to standard error, which Android sends to logcat. Nothing is
      // rethrown, and the player is not stopped or retried here.
      error.printStackTrace();
   }

   @Override
   public final void B(int value, c1_2 previous, c1_2 current) {}

   @Override
   public final void H0(int first, int second) {}

   @Override
   public final void L(j1.p_2 event) {
   }

   @Override
   public final void X(m1_2 event, int value) {
   }

   @Override
   public final void k(x1_2 event) {
   }

   @Override
   public final void D(u1_2 event) {
   }

   @Override
   public final void l(j1.g_2 event) {
   }

   @Override
   public final void q(l1.c_2 event) {
   }

   @Override
   public final void t0(w0_2 event) {
   }

   @Override
   public final void N0(q0_2 event) {
   }

   @Override
   public final void h0(a1_2 event) {
   }

   @Override
   public final void n(q0_2 event) {
   }

   @Override
   public final void S() {
   }

   @Override
   public final void x0(long value) {
   }

   @Override
   public final void e1(int value, boolean enabled) {
   }

   @Override
   public final void g(s0_2 event) {
   }

   @Override
   public final void x(boolean enabled) {
   }

   @Override
   public final void m(boolean enabled) {
   }

   @Override
   public final void y(int value) {
   }

   @Override
   public final void D0(s1_2 event) {
   }

   @Override
   public final void w0(int value) {
   }

   @Override
   public final void R(boolean enabled) {
   }

   @Override
   public final void s(int value) {
   }

   @Override
   public final void f1(boolean enabled) {
   }

   @Override
   public final void z0(z0_2 event) {
   }

   @Override
   public final void C(long value) {
   }

   @Override
   public final void q0(float value) {
   }

   @Override
   public final void o(int value, boolean enabled) {
   }

   @Override
   public final void m0(int value, MediaItem event) {
   }

   @Override
   public final void j(int value) {
   }

   @Override
   public final void b0(List items) {
   }

   @Override
   public final void p(boolean enabled) {
   }

   @Override
   public final void v(long value) {
   }

   @Override
   public final void K(x0_2 event) {
   }

   @Override
   public final void o0(int value, boolean enabled) {
   }
}
