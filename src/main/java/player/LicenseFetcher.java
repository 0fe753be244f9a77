/*
 * Acts as a DrmCallback. Provisioning is passed to a delegate. Key requests go to the delegate
 * directly, or in wrapped mode are sent as a JSON "token" by POST to license servers, using a
 * bundled certificate as the only trust anchor. In wrapped mode, wrappedParams is tried first and
 * then each fallback address. Failures reach the caller as a DrmCallbackException whose cause is a
 * KeyRequestException, and LoadErrorPolicy reads that cause's retriable flag to decide on retries.
 * When blocked is set, every key request fails without any network traffic.
 */
package player;

import android.content.res.Resources;
import android.net.Uri;
import android.util.Base64;

import app.compat.CharArrayHolder;
import app.drm.DrmCallback;
import app.drm.KeyRequest;
import app.drm.ProvisionRequest;
import app.drm.RequestBlockedException;
import app.drm.e0_2;
import app.handler.ChannelHandler;
import app.localization.PreCacheManager;
import app.multi.TransactionToken;
import app.verify.Checks;
import co.ivyonline.app.R;
import drm.DrmCallbackException;
import errors.ErrorMessage;
import p1.DataSpec;
import support.LicenseHelper;
import verify.OriginChallenge;
import verify.OriginChecker;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseFetcher implements DrmCallback {

    public final String appId;
    public final String altToken;
    public final String contentId;
    public final String wrappedParams;
    public final ArrayList<String> fallbackUrls;
    public final boolean wrapped;
    public final boolean blocked;
    public final String licenseToken;
    public final DrmCallback delegate;
    public final LicenseHelper session;
    public final ChannelHandler eventListener;
    public final TransactionToken config;

    public String sessionId;
    public final Resources resources;
    public final String eventTag;

    public LicenseFetcher(Resources resources, String appId, boolean wrapped, String contentId, String licenseToken, LicenseHelper session,
                          String wrappedParams, ArrayList<String> fallbackUrls, e0_2 delegate,
                          ChannelHandler st, TransactionToken config) {
        this.sessionId = null;
        // Wrapped mode needs a non-blank wrappedParams because requestWithFallback uses it as the
        // primary license server address.
        if (wrapped && CharArrayHolder.isBlank(wrappedParams)) {
            throw new IllegalArgumentException("invalid wrapped params");
        }

        this.resources = resources;
        this.appId = appId;
        // This constructor never blocks requests and leaves altToken and eventTag null.
        this.blocked = false;
        this.wrappedParams = wrappedParams;
        this.fallbackUrls = fallbackUrls;
        this.wrapped = wrapped;
        this.contentId = contentId;
        this.licenseToken = licenseToken;
        this.altToken = null;
        this.session = session;
        this.delegate = delegate;
        this.eventListener = st;
        this.eventTag = null;
        this.config = config;
    }

    public LicenseFetcher(Resources resource, String appId, boolean opusBlocked, boolean wrappedMode, String contentId, String licenseToken, String altToken, LicenseHelper session, String wrappedParams, ArrayList<String> fallbackUrls, e0_2 embedded, ChannelHandler streamTracker, String sessionId, String eventTag, TransactionToken config) {
        this.sessionId = null;
        if (wrappedMode && CharArrayHolder.isBlank(wrappedParams)) {
            throw new IllegalArgumentException("invalid wrapped params");
        }

        this.resources = resource;
        this.appId = appId;
        this.blocked = opusBlocked;
        this.wrappedParams = wrappedParams;
        this.fallbackUrls = fallbackUrls;
        this.wrapped = wrappedMode;
        this.contentId = contentId;
        this.licenseToken = licenseToken;
        this.altToken = altToken;
        this.session = session;
        this.delegate = embedded;
        this.eventListener = streamTracker;
        // The caller's sessionId replaces the null set at the start of the constructor.
        this.sessionId = sessionId;
        this.eventTag = eventTag;
        this.config = config;
    }

    /**
     * The DrmCallbackException has an empty URI, no headers and zero bytes loaded, so the wrapped
     * exception is the only meaningful content.
     */
    public static DrmCallbackException createErrorResponse(Exception exception) {
        Map headerFields = Collections.emptyMap();
        Uri uri = Uri.EMPTY;
        Checks.checkNotNull(uri, "The uri must be set.");
        DataSpec dataSpec = new DataSpec(uri, 0L, 1, null, headerFields, 0L, -1L, null, 0, null);
        HashMap headers = new HashMap<>();
        return new DrmCallbackException(dataSpec, uri, headers, 0L, exception);
    }

    /**
     * A DrmCallbackException from the delegate is rethrown with its request, URI, headers and byte
     * count intact, but its cause becomes a type-1 KeyRequestException. Any other exception is
     * wrapped as type 1 with empty request data. In both cases errorCode is -1, so the failure
     * counts as retriable.
     */
    @Override
    public final byte[] executeProvisionRequest(UUID uuid, ProvisionRequest request) throws DrmCallbackException {
        try {
            return this.delegate.executeProvisionRequest(uuid, request);
        } catch (DrmCallbackException callbackError) {
            Exception exception = new KeyRequestException(1, callbackError);
            throw new DrmCallbackException(callbackError.request, callbackError.uri, callbackError.headers, callbackError.bytesLoaded, exception);
        } catch (Exception e) {
            throw createErrorResponse(new KeyRequestException(1, e));
        }
    }

    @Override
    public final byte[] executeKeyRequest(UUID uuid, KeyRequest request) throws DrmCallbackException {
        LicenseHelper sess = this.session;
        // A blocked fetcher throws RequestBlockedException before building any request.
        if (this.blocked) {
            Exception exception = new RequestBlockedException();
            throw createErrorResponse(exception);
        } else {
            String response;
            try {
                if (!this.wrapped) {
                    return this.delegate.executeKeyRequest(uuid, request);
                } else {
                    JSONObject wrappedRequest = new JSONObject();
                    OriginChallenge originChallenge = null;
                    // An origin challenge is created only when the session has a non-empty origin;
                    // otherwise null is passed into the token.
                    if(sess.origin != null && !sess.origin.isEmpty()) {
                        OriginChecker checker = new OriginChecker(sess);
                        originChallenge = checker.createChallenge();
                    }

                    wrappedRequest.put("token", CharArrayHolder.buildToken(this.appId, this.contentId, this.licenseToken, this.altToken, this.sessionId, originChallenge, request.data, this.config));
                    String strRequest = wrappedRequest.toString();
                    String shortLicToken = CharArrayHolder.shortenToken(this.licenseToken);
                    // The timing covers every attempt in requestWithFallback, including fallbacks,
                    // and is reported with the shortened token, eventTag and raw response.
                    long s1 = System.currentTimeMillis();
                    response = this.requestWithFallback(strRequest);
                    long s2 = System.currentTimeMillis();
                    long diff = s2 - s1;
                    if (this.eventListener != null) {
                        ChannelHandler streamTracker = (ChannelHandler)this.eventListener;
                        streamTracker.onMediaItemUpdate(shortLicToken, this.eventTag, response, diff);
                    }

                    // The server's JSON must hold a "license" field in Base64. A missing field
                    // raises JSONException, which the code below turns into a retriable type-2
                    // error.
                    String license = (new JSONObject(response)).getString("license");
                    return Base64.decode(license, Base64.NO_WRAP);
                }
            } catch (KeyRequestException keyError) {
                throw createErrorResponse(keyError);
            } catch (IOException | JSONException | CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
                Exception parent = e;
                KeyRequestException requestError;
                // TLS handshake failures use the single-argument constructor, so they are marked
                // non-retriable; other errors become retriable type-2 failures.
                if (parent instanceof SSLHandshakeException) {
                    requestError = new KeyRequestException(e);
                } else {
                    requestError = new KeyRequestException(2, e);
                }

                throw createErrorResponse(requestError);
            }
        }
    }

    /**
     * Makes n + 1 attempts for n fallbacks. With two fallbacks, attempt 0 posts to wrappedParams,
     * attempt 1 to applyFallback(wrappedParams, fallbackUrls[0]) and attempt 2 to
     * applyFallback(wrappedParams, fallbackUrls[1]). A KeyRequestException with a server code
     * other than -1 stops the loop at once, and the last attempt's error is rethrown.
     */
    public final String requestWithFallback(String request) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        ArrayList fallbacks = this.fallbackUrls;
        int n = fallbacks.size();

        // The first attempt uses the primary URL, then each fallback in turn.
        for(int i = 0; i < n + 1; ++i) {
            // Reset on every pass, so each fallback is applied to the original wrappedParams
            // rather than to the previous attempt's address.
            String token = this.wrappedParams;

            try {
                if (i != 0) {
                    token = CharArrayHolder.applyFallback(token, (String) this.fallbackUrls.get(i - 1));
                }

                return this.postToLicenseServer(token, request);
            } catch (IOException | CertificateException | NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
                if (e instanceof KeyRequestException && ((KeyRequestException) e).errorCode != -1) {
                    throw e;
                }

                if (i >= n) {
                    throw e;
                }
            }
        }
        throw createErrorResponse(new Exception());
    }

    /**
     * Posts the request and returns the body only for status 200. Any other status throws a type-2
     * KeyRequestException carrying that status. For example, a 500 keeps errorCode -1, so
     * requestWithFallback moves on to the next address. A 403 with {"code":1203} yields a
     * non-retriable error that stops the fallbacks.
     */
    public final String postToLicenseServer(String url, String request) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        String errorMessage = null;
        int errorCode = -1;

        int[] certs = {R.raw.vdo_certificate};

        // Trust only the bundled certificate.
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        // KeyStore.load reinitialises the store on each call, so the loaded store holds the
        // contents of the last resource in the array.
        for (int cert : certs) {
            ks.load(resources.openRawResource(cert), "KEYSTORE_PASSWORD".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        TrustManager[] trustManagers = tmf.getTrustManagers();
        sslContext.init(null, trustManagers, new SecureRandom());
        URL reqURL =  new URL(url);
        // Hosts outside the ".license.example" domain are refused with a plain IOException, whose
        // errorCode of -1 lets requestWithFallback try the next address.
        if (reqURL.getHost() != null && !reqURL.getHost().endsWith(".license.example")) {
            throw new IOException("Invalid key request");
        }
        HttpsURLConnection urlConnection =  (HttpsURLConnection)reqURL.openConnection();
        urlConnection.setDoOutput(true);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty( "vdo-sdk", "Aegis/1.28.9");
        urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
        OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
        out.write(request);
        out.flush();
        out.close();
        urlConnection.connect();
        int status = urlConnection.getResponseCode();
        StringBuilder resp = new StringBuilder();
        BufferedReader br;
        InputStream inputStream;
        // Bodies for 2xx statuses are read from the input stream and all others from the error
        // stream. A 204, for example, is still read but then fails the 200 check below.
        if (String.valueOf(urlConnection.getResponseCode()).startsWith("2")) {
            inputStream = new BufferedInputStream(urlConnection.getInputStream());
        } else {
            inputStream = new BufferedInputStream(urlConnection.getErrorStream());
        }
        br = new BufferedReader(new InputStreamReader(inputStream));

        String inputLine;
        while ((inputLine = br.readLine()) != null) {
            resp.append(inputLine);
        }
        inputStream.close();
        String licenseResp = resp.toString();

        if (status == 200) {
            return licenseResp;
        } else{
            Exception cause = null;
            if (status == 403) {
                // The labelled block lets a JSON parse failure record its cause and skip the
                // cached-message lookup, leaving errorCode at -1 unless the code was already
                // parsed.
                parse: {
                    try {
                        JSONObject errorJson = new JSONObject(licenseResp);
                        if (errorJson.has("code")) {
                            errorCode = errorJson.getInt("code");
                        }
                        if (errorJson.has("message")) {
                            errorMessage = errorJson.getString("message");
                        } else {
                            errorMessage = null;
                        }
                    } catch (JSONException | NullPointerException ex) {
                        cause = ex;
                        break parse;
                    }
                    try {
                        // A cached message for the server's error code replaces the server's message.
                        PreCacheManager preCacheManager;
                        // The shared instance is read under the class lock, and its messages are
                        // copied into a local map before the lookup.
                        synchronized (PreCacheManager.class) {
                            preCacheManager = PreCacheManager.instance;
                        }
                        HashMap map = new HashMap<>();
                        if (preCacheManager != null) {
                            map.putAll(preCacheManager.messages);
                        }
                        // A cached message for the server's code replaces the server's own
                        // message; without a cached entry, the server's message, or null, is kept.
                        if (map.containsKey(errorCode)) {
                            errorMessage = ((ErrorMessage) map.get(errorCode)).text;
                        }
                        cause = null;
                    } catch (NullPointerException ex) {
                        cause = ex;
                    }
                }
            }
            // Thrown for every non-200 status, with cause set only when parsing or the lookup
            // failed.
            throw new KeyRequestException(2, errorCode, errorMessage, status, cause);
        }
    }

}
