package androidx.appcompat.widget;

/** Stand-in for appcompat's ActionMenuView: N is its presenter, null until one is set. */
public class ActionMenuView {
    public n_2 N;
    public menu.MenuCallback P;
    public Object U;
}
