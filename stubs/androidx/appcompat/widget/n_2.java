package androidx.appcompat.widget;

/** Stand-in for appcompat's renamed ActionMenuPresenter: e() tells whether the overflow menu is showing. */
public class n_2 {
    public boolean overflowShowing;

    public boolean e() {
        return overflowShowing;
    }

    /** The presenter callback (y) and the menu this presenter shows (w). */
    public menu.MenuPresenter y;
    public Object w;
}
