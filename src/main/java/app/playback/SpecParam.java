/*
 * An unchangeable key and value pair; DownloadSpec matches keys with equals.
 */
package app.playback;

/** One entry of a download's spec: a "dss.*" key and its text value (null when the meta has none). */
public final class SpecParam {
    public final String key;
    public final String value;

    public SpecParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
