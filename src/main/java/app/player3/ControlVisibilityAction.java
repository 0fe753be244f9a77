/*
 * A one-argument callback whose action depends on type. Type 0 stores the value as the control
 * view's sessionStore. Any other type reads the value as a Number and passes its long value to d
 * on the player view's player. Both paths return Unit.
 */
package app.player3;

import app.multi.MediaCache;

import com.ralronia.aegis.player.VdoTexturePlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.media3.common.BasePlayer;

public final class ControlVisibilityAction extends Lambda implements Function1 {

   public final int type;
   public final VdoControlView controlView;

   public ControlVisibilityAction(VdoControlView controlView, int type) {
      super(1);
      this.type = type;
      this.controlView = controlView;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      int type = this.type;
      VdoControlView cv = controlView;

      switch (type) {

         case 0:

            cv.sessionStore = (MediaCache) value;

            return unit;

         default:

            // A non-Number value throws ClassCastException, and a null value throws
            // NullPointerException. A missing player view or player makes this a no-op.
            long pos = ((Number) value).longValue();

            VdoTexturePlayerView player = cv.playerView;

            if (player != null) {

               BasePlayer view = player.player;
               if (view != null) view.d(pos);
            }

            return unit;
      }
   }
}
