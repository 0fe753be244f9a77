package fontprovider;

import android.net.Uri;

/** Stand-in for core's FontsContractCompat.FontInfo: where the font file is and its style. */
public final class FontInfo {
    /**
     * Core's FontInfo also carries a ttc index and a result code.
     */
    public final Uri uri;
    public final int weight;
    public final boolean italic;

    public FontInfo(Uri uri, int weight, boolean italic) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
    }
}
