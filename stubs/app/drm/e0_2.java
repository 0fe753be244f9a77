package app.drm;

import android.net.Uri;

import datasource.HttpSourceFactory;
import drm.DrmCallbackException;
import p1.DataSpec;
import p1.c0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for media3's HttpMediaDrmCallback: the licence URL and the HTTP factory licence requests go through.
 * A request is POSTed with the headers set here; a status outside 2xx fails it with the status as cause.
 */
public final class e0_2 implements DrmCallback {
    public final String licenseUrl;
    public final boolean forceDefaultLicenseUrl;
    public final HttpSourceFactory dataSourceFactory;
    public final Map<String, String> headers = new HashMap<>();

    public e0_2(String licenseUrl, boolean forceDefaultLicenseUrl, HttpSourceFactory dataSourceFactory) {
        this.licenseUrl = licenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ProvisionRequest request) throws DrmCallbackException {
        // The data goes as the POST body, where media3 appends it to the URL as signedRequest and
        // posts no body.
        return post(request.defaultUrl, request.data);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, KeyRequest request) throws DrmCallbackException {
        String url = request.licenseServerUrl;
        if (forceDefaultLicenseUrl || url == null || url.isEmpty()) {
            url = licenseUrl;
        }
        // No Content-Type is set from the scheme, where media3 adds one from the uuid
        // (octet-stream for Widevine).
        return post(url, request.data);
    }

    private byte[] post(String url, byte[] body) throws DrmCallbackException {
        Uri uri = Uri.parse(url == null ? "" : url);
        DataSpec dataSpec = new DataSpec(uri);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            if (dataSourceFactory != null && dataSourceFactory.userAgent != null) {
                connection.setRequestProperty("User-Agent", dataSourceFactory.userAgent);
            }
            synchronized (headers) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new c0_2(status, dataSpec);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                in.transferTo(response);
                return response.toByteArray();
            }
        } catch (IOException | RuntimeException e) {
            // Response headers and bytes loaded are always empty and 0 here, where media3 passes
            // the real ones.
            throw new DrmCallbackException(dataSpec, uri, Collections.emptyMap(), 0L, e);
        }
    }
}
