package f2;

import java.io.IOException;

/** Stand-in for media3's DownloadIndex: c reads one download by id, f the downloads in the given states (all when none). */
public interface e0_2 {
    d_2 c(String id) throws IOException;

    a_2 f(int... states) throws IOException;
}
