package androidx.appcompat.widget;

/** Stand-in for appcompat's renamed menu-callback marker interface; it declares nothing that is called. */
public interface k1_2 {
}
