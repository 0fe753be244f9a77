package androidx.media3.datasource.cache;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for media3's CacheDataSource, as far as its Factory goes. */
public final class CacheDataSource {
    private CacheDataSource() {
    }

    /**
     * Stand-in for media3's CacheDataSource.Factory over a cache in one directory: a uri whose bytes were
     * read to the end is read from its cache file; any other is read from the network, and what is read
     * is written to the cache as it goes (a read stopped early leaves its part in the cache).
     */
    public static final class Factory {
        public final File dir;

        public Factory(File dir) {
            this.dir = dir;
        }

        public InputStream open(Uri uri) throws IOException {
            String key = UUID.nameUUIDFromBytes(uri.toString().getBytes(StandardCharsets.UTF_8)).toString();
            File file = new File(dir, key);
            if (file.exists()) {
                return new FileInputStream(file);
            }
            dir.mkdirs();
            File part = new File(dir, key + ".part");
            // This truncates any earlier .part file, so a partial read is fetched again from the
            // start; media3's cache reads back spans that are partly cached.
            OutputStream out = new FileOutputStream(part);
            return new FilterInputStream(new URL(uri.toString()).openStream()) {
                private boolean ended;

                @Override
                public int read(byte[] buffer, int offset, int length) throws IOException {
                    int n = super.read(buffer, offset, length);
                    if (n > 0) {
                        out.write(buffer, offset, n);
                    }
                    ended = n < 0;
                    return n;
                }

                @Override
                public void close() throws IOException {
                    super.close();
                    out.close();
                    if (ended) {
                        part.renameTo(file);
                    }
                }
            };
        }
    }
}
