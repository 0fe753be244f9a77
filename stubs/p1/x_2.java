package p1;

import java.io.IOException;

/** Stand-in for media3's FileDataSource.FileDataSourceException: a local file that cannot be read. */
public final class x_2 extends IOException {
    public x_2(Throwable cause) {
        super(cause);
    }
}
