/*
 * Immutable value of one language entry; AccountStore.find builds one from stored JSON, and the
 * no-argument constructor gives the empty entry.
 */
package androidx.appcompat.widget;

/**
 * The language entry of a meta: a direction (1 for right-to-left, else 0), then id, name,
 * language code and hash. The empty entry has direction 0 and null strings.
 */
public final class LanguageEntry {

    public final int direction;
    /**
     * These fields are typed Object even though the constructor only accepts Strings, so readers
     * have to cast them back to String.
     */
    public final Object id;
    public final Object name;
    public final Object language;
    public final Object hash;

    public LanguageEntry() {
        this(0, null, null, null, null);
    }

    public LanguageEntry(int direction, String id, String name, String language, String hash) {
        this.direction = direction;
        this.id = id;
        this.name = name;
        this.language = language;
        this.hash = hash;
    }
}
