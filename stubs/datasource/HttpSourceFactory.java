package datasource;

/** Stand-in for media3's DefaultHttpDataSource.Factory (also named p1.r_2): the user agent its requests carry. */
public final class HttpSourceFactory {
    public String userAgent;
}
