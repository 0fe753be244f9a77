/*
 * A single callback taking a media id, a title, a metadata string and a long countdown.
 */
package player;

/**
 * Told of each licence reply: the media id, the player view that asked, the reply and the time
 * the request took in milliseconds.
 */
public interface MetadataListener {
    void onMediaItemUpdate(String mediaId, String title, String metadata, long countdown);
}
