package viewcompat;

import android.view.WindowInsets;

import geometry.InsetValues;

/** Stand-in for androidx core's WindowInsetsCompat.BuilderImpl: insets copied with new system window insets. */
public abstract class InsetsBuilderImpl {
    public final WindowInsetsWrapper source;
    public InsetValues systemWindowInsets;

    protected InsetsBuilderImpl(WindowInsetsWrapper source) {
        this.source = source;
    }

    public void setSystemWindowInsets(InsetValues insets) {
        this.systemWindowInsets = insets;
    }

    /** The platform insets with the new system window insets, or null when there are none to change. */
    protected abstract WindowInsets replace(WindowInsets insets, InsetValues values);

    public WindowInsetsWrapper build() {
        InsetValues values = systemWindowInsets != null ? systemWindowInsets
                : InsetValues.of(source.left, source.top, source.right, source.bottom);
        WindowInsets platform = source.insets == null ? null : replace(source.insets, values);
        return new WindowInsetsWrapper(platform, values.left, values.top, values.right, values.bottom);
    }
}
