/*
 * Mutable bundle of playback settings. Its defaults allow seeking, autoplay and caching and leave
 * the bitrate unbounded, and setCredentials stores an otp and playbackInfo and derives otpHash and
 * token from the otp. The field initializers run before the constructor, so every instance starts
 * from these defaults with ready set to false.
 */
package playback;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;

import app.compat.CharArrayHolder;
import app.usage.UsageLogger;

public final class PlaybackCredentials
{
    public boolean isLive;
    public String title;
    public String thumbnailUrl;
    public boolean hasCaptions;
    public String otp;
    public String playbackInfo;
    public long startTime;
    public long endTime;
    public boolean autoPlay;
    public int minBitrate;
    public boolean allowSeek;
    public int maxBitrate;
    public boolean allowCast;
    public boolean allowDownload;
    public String licenseUrl;
    public String[] subtitleLanguages;
    public boolean enableCache;
    public boolean enableAds;
    public String token;
    public String otpHash;
    public HashMap extras;
    public final boolean ready;
    public final UsageLogger session;

    {
        otp = null;
        playbackInfo = null;
        startTime = 0L;
        endTime = 2147483647L;
        autoPlay = true;
        // Setting the bitrate bounds to Integer.MIN_VALUE and Integer.MAX_VALUE spans the whole
        // int range, so neither bound limits anything by default.
        minBitrate = Integer.MIN_VALUE;
        allowSeek = true;
        maxBitrate = Integer.MAX_VALUE;
        allowCast = false;
        allowDownload = false;
        licenseUrl = null;
        subtitleLanguages = new String[0];
        enableCache = true;
        enableAds = false;
        token = null;
        otpHash = null;
        extras = new HashMap();
        session = UsageLogger.getInstance2(null);
    }

    public PlaybackCredentials()
    {
        ready = false;
    }

    public final void setCredentials(String otp, String playbackInfo)
    {
        if (session != null) session.logUsage();
        this.otp = otp;
        this.playbackInfo = playbackInfo;
        // falls back to the raw otp when MD5 is unavailable
        String md5 = otp;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. A null otp throws NullPointerException
            // here, and the NoSuchAlgorithmException catch below does not handle it.
            byte[] d = md.digest(otp.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Each byte is masked to the range 0 to 255 and written as two lowercase hex
                // digits: 0x0A gives "a", which is padded to "0a". A 16-byte MD5 digest therefore
                // yields 32 characters.
                String hx = Integer.toHexString(b & 0xFF);
                if (hx.length() == 1) sb.append('0');
                sb.append(hx);
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException ignored) { }
        otpHash = md5;
        try {
            token = CharArrayHolder.normalizeVideoId(md5);
        } catch (UnsupportedEncodingException | JSONException ig) {}
    }
}
