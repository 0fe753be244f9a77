/*
 * Maps each CaptionError ordinal to the case number that CaptionSearchListener.onError switches
 * on. For example, ordinal 2 holds 1, which selects the caption-not-selected message. Ordinals
 * left unset stay 0 and match no case.
 */
package app.cast;

import app.captions.CaptionError;

public abstract class CaptionErrorSwitchMap {
    public static final int $EnumSwitchMapping$0[];

    static {
        final int[] iArr = new int[CaptionError.values().length];
        try {
            iArr[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[0] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
