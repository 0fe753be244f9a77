/*
 * One observer class serves three kinds of live values, chosen by kind. Kind 0 takes a fullscreen
 * Boolean and sets cutout padding on a VdoControlView. Kind 1 takes a visibility Integer and
 * applies it to the control panel, with a matching backdrop color and a system UI update. Any
 * other kind passes a cast-ready Boolean to a fragment's control view. target must match the kind:
 * a VdoControlView for 0 and 1, a VdoPlayerFragment2 otherwise. Any other target fails the cast.
 */
package app.player3;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.d0_2;

import app.player2.PlayerRef;
import app.player2.VdoPlayerFragment2;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver implements d0_2 {

    public final int kind;
    public final Object target;

    public FragmentObserver(int type, Object obj) {
        kind = type;
        target = obj;
    }

    @Override
    public final void a(Object value) {
        int type = kind;
        Object target = this.target;

        switch (type) {

            case 0:

                VdoControlView cv = (VdoControlView) target;
                // A null value throws NullPointerException here while unboxing.
                boolean isFs = (Boolean) value;

                Intrinsics.checkNotNullParameter(cv, "this$0");

                // Entering fullscreen applies the last insets posted to insetsLive, or leaves the
                // padding as it is if none were posted. Leaving fullscreen resets all four sides
                // to 0.
                if (isFs) {
                    // a0_2.k marks a live value that was never set
                    Object data = cv.insetsLive.e;
                    int[] insets = (int[]) (data != a0_2.k ? data : null);
                    if (insets != null) cv.applyCutoutPadding(insets);
                } else {
                    cv.applyCutoutPadding(new int[]{0, 0, 0, 0});
                }
                break;

            case 1:

                VdoControlView cv2 = (VdoControlView) target;
                int visibility = (Integer) value;

                Intrinsics.checkNotNullParameter(cv2, "this$0");

                View parent;
                String color;

                // Visible (0) gives the parent a translucent black backdrop, and any other value
                // gives it a fully transparent one. A null controlParent throws as an
                // uninitialized property before any change is made.
                if (visibility == 0) {
                    parent = cv2.controlParent;
                    if (parent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlPanelParent");
                        throw null;
                    }
                    color = "#88000000";
                } else {
                    parent = cv2.controlParent;
                    if (parent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controlPanelParent");
                        throw null;
                    }
                    color = "#00000000";
                }

                parent.setBackgroundColor(Color.parseColor(color));

                View panel = cv2.controlPanel;
                if (panel != null) {
                    // The panel's visibility is set before the listener runs, so the listener sees
                    // the new state. Only a PlayerRef listener is supported by the cast.
                    panel.setVisibility(visibility);

                    VisibilityListener listener = cv2.controllerVisibilityListener;
                    if (listener != null) {
                        PlayerRef player = (PlayerRef) listener;

                        Log.i("VdoPlayerUIFragment", "controller visibility " + visibility);

                        // Hidden controls reapply the system UI of the fullscreen state, except in
                        // picture-in-picture (API 24 and up).
                        Boolean expected = Boolean.FALSE;
                        Boolean actual;
                        // Any exception while reading the picture-in-picture state, such as
                        // requireActivity on a fragment that is not attached, counts as not being
                        // in picture-in-picture.
                        try {
                            actual = Build.VERSION.SDK_INT >= 24 && player.player.requireActivity().isInPictureInPictureMode();
                        } catch (Exception e) {
                            actual = Boolean.FALSE;
                        }

                        if (expected.equals(actual) && visibility != 0) {
                            player.player.updateSystemUi();
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controlPanel");
                    throw null;
                }
                break;

            default:

                VdoPlayerFragment2 fragment = (VdoPlayerFragment2) target;
                Boolean castReady = (Boolean) value;

                VdoControlView cv3 = fragment.controlView;
                cv3.setCastVisibility(castReady);
                break;
        }
    }
}
