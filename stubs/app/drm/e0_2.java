package app.drm;

import datasource.HttpSourceFactory;

/** Stand-in for media3's HttpMediaDrmCallback: the licence URL and the HTTP factory licence requests go through. */
public final class e0_2 {
    public final String licenseUrl;
    public final boolean forceDefaultLicenseUrl;
    public final HttpSourceFactory dataSourceFactory;

    public e0_2(String licenseUrl, boolean forceDefaultLicenseUrl, HttpSourceFactory dataSourceFactory) {
        this.licenseUrl = licenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }
}
