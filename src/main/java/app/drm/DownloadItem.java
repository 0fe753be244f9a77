/*
 * Immutable holder whose four values are fixed by the constructor; media and key are typed Object,
 * so nothing here checks what they hold.
 */
package app.drm;

/**
 * What the engine's media item carries about the SDK media it plays: the media, whether it is
 * encrypted, whether it plays from a download, and the download's key.
 */
public final class DownloadItem {

    public final Object media;
    public final boolean encrypted;
    public final boolean downloaded;
    public final Object key;

    public DownloadItem(Object media, boolean encrypted, boolean downloaded, Object key) {
        this.media = media;
        this.encrypted = encrypted;
        this.downloaded = downloaded;
        this.key = key;
    }
}
