package androidx.appcompat.widget;

/**
 * The language entry of a meta: a direction (1 for right-to-left, else 0), then id, name,
 * language code and hash. The empty entry has direction 0 and null strings.
 */
public final class b0_2 {

    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public b0_2() {
        this(0, null, null, null, null);
    }

    public b0_2(int direction, String id, String name, String language, String hash) {
        this.a = direction;
        this.b = id;
        this.c = name;
        this.d = language;
        this.e = hash;
    }
}
