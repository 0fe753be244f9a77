package androidx.appcompat.widget;

/** Stand-in for appcompat's SearchView.OnQueryTextListener: a is told of each text change, b of a submit. */
public interface c3_2 {
    void a(String newText);

    void b(String query);
}
