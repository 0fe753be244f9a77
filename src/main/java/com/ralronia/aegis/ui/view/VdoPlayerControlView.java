/*
 * A thin subclass of VdoControlView: the constructor rejects a null context and passes a default
 * style of 0, and the generator setter only forwards to the parent.
 */
package com.ralronia.aegis.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import app.player3.VdoControlView;

import java.util.Objects;

import app.player2.VdoParamsGenerator;

public final class VdoPlayerControlView extends VdoControlView {
    public VdoPlayerControlView(Context context, AttributeSet attributeSet) {
        super(Objects.requireNonNull(context), attributeSet, 0);
    }

    @Override
    public void setVdoParamsGenerator(VdoParamsGenerator vdoParamsGenerator) {
        super.setVdoParamsGenerator(vdoParamsGenerator);
    }
}
