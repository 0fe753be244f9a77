package f2;

import java.io.IOException;

/** Stand-in for media3's DownloadHelper.LiveContentUnsupportedException. */
public final class h_2 extends IOException {
    public h_2() {
        super("Downloading live content unsupported");
    }
}
