package viewcompat;

import android.view.WindowInsets;

import geometry.InsetValues;

/** Stand-in for androidx core's WindowInsetsCompat.BuilderImpl20. */
public class InsetsBuilderApi20 extends InsetsBuilderImpl {
    public InsetsBuilderApi20(WindowInsetsWrapper source) {
        super(source);
    }

    @Override
    protected WindowInsets replace(WindowInsets insets, InsetValues values) {
        return insets.replaceSystemWindowInsets(values.left, values.top, values.right, values.bottom);
    }
}
