package androidx.appcompat.widget;

/** Stand-in for appcompat's renamed Toolbar.OnMenuItemClickListener. */
public interface t3_2 {
}
