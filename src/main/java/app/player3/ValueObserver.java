/*
 * Adapts a Kotlin Function1, built only from a ControlVisibilityAction, to the d0_2 observer
 * interface by forwarding each value to it unchanged.
 */
package app.player3;

import androidx.lifecycle.d0_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ValueObserver implements d0_2 {
   public final Function1 callback;

   public ValueObserver(ControlVisibilityAction callback) {
      this.callback = callback;
   }

   @Override
   public final void a(Object value) {
      this.callback.invoke(value);
   }

   // two observers are equal when they wrap the same callback
   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof d0_2 && other instanceof ValueObserver) {
         Function1 theirs = ((ValueObserver) other).callback;

         result = Intrinsics.areEqual(this.callback, theirs);

      } else {
         result = false;
      }
      return result;
   }

   @Override
   public final int hashCode() {
      // The hash follows the callback, as equals does, so two wrappers around one callback count
      // as the same observer in hash-based collections.
      return this.callback.hashCode();
   }
}
