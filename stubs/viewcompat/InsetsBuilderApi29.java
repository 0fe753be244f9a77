package viewcompat;

import android.graphics.Insets;
import android.view.WindowInsets;

import geometry.InsetValues;

/** Stand-in for androidx core's WindowInsetsCompat.BuilderImpl29. */
public class InsetsBuilderApi29 extends InsetsBuilderImpl {
    public InsetsBuilderApi29(WindowInsetsWrapper source) {
        super(source);
    }

    @Override
    protected WindowInsets replace(WindowInsets insets, InsetValues values) {
        return new WindowInsets.Builder(insets)
                .setSystemWindowInsets(Insets.of(values.left, values.top, values.right, values.bottom)).build();
    }
}
