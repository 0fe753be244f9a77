package androidx.media3.exoplayer.dash.offline;

import android.net.Uri;

import f2.SegmentDownloader;

import androidx.media3.common.MediaItem;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.media3.datasource.cache.CacheDataSource;

/** Stand-in for media3's DashDownloader: the segments are the MPD's BaseURL texts and SegmentURL media attributes. */
public final class DashDownloader extends SegmentDownloader {
    /**
     * SegmentTemplate and SegmentBase addressing is not expanded, and each BaseURL resolves
     * against the manifest uri rather than against nested parents as in media3.
     */
    private static final Pattern SEGMENT = Pattern.compile("<BaseURL>([^<]+)</BaseURL>|<SegmentURL[^>]*\\smedia=\"([^\"]+)\"");

    public DashDownloader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        super(mediaItem, cacheDataSourceFactory, executor);
    }

    @Override
    protected List<Uri> segments(Uri manifestUri, String manifest) {
        List<Uri> segments = new ArrayList<>();
        Matcher matcher = SEGMENT.matcher(manifest);
        while (matcher.find()) {
            String ref = matcher.group(1) != null ? matcher.group(1).trim() : matcher.group(2);
            segments.add(Uri.parse(URI.create(manifestUri.toString()).resolve(ref).toString()));
        }
        return segments;
    }
}
