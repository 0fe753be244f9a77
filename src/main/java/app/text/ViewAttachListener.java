package app.text;

import android.view.View;

/**
 * One-shot listener: it unregisters itself before it asks for the window insets to be applied
 * again, so that request runs once per registration.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener
{
    @Override
    public void onViewAttachedToWindow(View v)
    {
        v.removeOnAttachStateChangeListener(this);

        v.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view)
    {

    }
}
