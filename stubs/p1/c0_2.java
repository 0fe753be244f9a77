package p1;

/** Stand-in for media3's HttpDataSource.InvalidResponseCodeException: y = the HTTP status. */
public final class c0_2 extends a0_2 {
    public final int y;

    public c0_2(int responseCode, DataSpec dataSpec) {
        super("Response code: " + responseCode, null, dataSpec);
        this.y = responseCode;
    }
}
