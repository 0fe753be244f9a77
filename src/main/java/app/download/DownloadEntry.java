/*
 * Immutable record of one download: its session pair, display name, file path and folder, all
 * fixed in the constructor and exposed as public final fields.
 */
package app.download;

public final class DownloadEntry {
    public final kotlin.Pair session;
    public final String name;

    public final String path;
    public final String folder;

    public DownloadEntry(
            kotlin.Pair session,
            String name,
            boolean saved,  // accepted but not stored
            String path,
            String folder
    ) {
        this.session = session;
        this.name = name;
        this.path = path;
        this.folder = folder;
    }
}
