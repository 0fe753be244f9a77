package androidx.media3.exoplayer.hls.offline;

import android.net.Uri;

import f2.SegmentDownloader;

import androidx.media3.common.MediaItem;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.media3.datasource.cache.CacheDataSource;

/**
 * Stand-in for media3's HlsDownloader: the segments are a media playlist's non-# lines; a master
 * playlist is followed to its first variant.
 */
public final class HlsDownloader extends SegmentDownloader {
    public HlsDownloader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        super(mediaItem, cacheDataSourceFactory, executor);
    }

    @Override
    protected List<Uri> segments(Uri playlistUri, String playlist) throws IOException {
        List<Uri> segments = new ArrayList<>();
        for (String line : playlist.split("\n")) {
            line = line.trim();
            // Tag lines are dropped whole, so EXT-X-MAP init segments and EXT-X-KEY uris, which
            // media3 also downloads, are left out.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            Uri uri = Uri.parse(URI.create(playlistUri.toString()).resolve(line).toString());
            if (playlist.contains("#EXT-X-STREAM-INF")) {
                return segments(uri, readManifest(uri));
            }
            segments.add(uri);
        }
        return segments;
    }
}
