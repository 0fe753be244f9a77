package livedata;

import android.content.Context;

import androidx.lifecycle.a0_2;

import appbar.DataRateFormatter;

import java.lang.ref.WeakReference;

/** Stand-in for the cast button's availability LiveData: true while Google Play services, the Cast host, is installed. */
public class ObserverMap extends a0_2 {
    public final WeakReference<Context> contextRef;

    public ObserverMap(WeakReference<Context> contextRef) {
        super(DataRateFormatter.isCastSupported(contextRef.get()));
        this.contextRef = contextRef;
    }
}
