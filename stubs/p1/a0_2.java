package p1;

import java.io.IOException;

/** Stand-in for media3's HttpDataSource.HttpDataSourceException: w = the request that failed. */
public class a0_2 extends IOException {
    public final DataSpec w;

    public a0_2(String message, IOException cause, DataSpec dataSpec) {
        super(message, cause);
        this.w = dataSpec;
    }
}
