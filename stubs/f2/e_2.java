package f2;

import java.io.IOException;

/** Stand-in for media3's DownloadHelper.Callback: c when the helper is prepared, b when preparing failed. */
public interface e_2 {
    void c(j_2 helper);

    /**
     * media3's onPrepareError also receives the helper; here only the error is passed.
     */
    void b(IOException error);
}
