package app.text;

import android.view.View;

import k0.g0_2;

/**
 * One-shot listener: it unregisters itself before calling g0_2.c, so that call runs once per
 * registration.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener
{
    @Override
    public void onViewAttachedToWindow(View v)
    {
        v.removeOnAttachStateChangeListener(this);

        g0_2.c(v);
    }

    @Override
    public void onViewDetachedFromWindow(View view)
    {

    }
}
