/*
 * Immutable value object bundling the identifiers, license endpoints, language and DRM choices,
 * metadata, selected track indices and cookies for one media request. equals and hashCode cover
 * the same fields and both leave subtitles out, so two requests that differ only in subtitles
 * count as equal. trackIndices is compared and hashed by content through Arrays.
 */
package app.playback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.channels.ChannelNames;
import app.model.MediaMetadata;

public final class MediaRequest {

    public final String mediaId;
    public final String token;
    public final String licenseUrl;
    public final String certificateUrl;
    public final String offlineToken;
    public final ArrayList subtitles;
    public final String audioLang;
    public final String textLang;
    public final String drmScheme;
    public final String downloadPath;
    public final String keySetId;
    public final String playbackInfo;
    public final MediaMetadata metadata;
    public final int[] trackIndices;
    public final String cookies;

    /* Constructor - set all fields */
    public MediaRequest(String mediaId, String token, String licenseUrl, String certificateUrl, String offlineToken, ArrayList subtitles, String audioLang, String textLang, String drmScheme, String downloadPath, String keySetId, String playbackInfo, MediaMetadata metadata, int[] trackIndices, String cookies) {
        this.mediaId = mediaId;
        this.token = token;
        this.licenseUrl = licenseUrl;
        this.certificateUrl = certificateUrl;
        this.offlineToken = offlineToken;
        this.subtitles = subtitles;
        this.audioLang = audioLang;
        this.textLang = textLang;
        this.drmScheme = drmScheme;
        this.downloadPath = downloadPath;
        this.keySetId = keySetId;
        this.playbackInfo = playbackInfo;
        this.metadata = metadata;
        this.trackIndices = trackIndices;
        this.cookies = cookies;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || MediaRequest.class != object.getClass()) {
            return false;
        }
        MediaRequest that = (MediaRequest) object;
        // mediaId and token are dereferenced on this side, so they must be non-null here; a null
        // on the other side just gives false.
        if (!this.mediaId.equals(that.mediaId)) {
            return false;
        }
        if (!this.token.equals(that.token)) {
            return false;
        }
        // The remaining fields may be null, and Objects.equals treats two nulls as equal.
        if (!Objects.equals(this.licenseUrl, that.licenseUrl)) {
            return false;
        }
        if (!Objects.equals(this.certificateUrl, that.certificateUrl)) {
            return false;
        }
        if (!Objects.equals(this.offlineToken, that.offlineToken)) {
            return false;
        }
        if (!Objects.equals(this.cookies, that.cookies)) {
            return false;
        }
        if (!Objects.equals(this.audioLang, that.audioLang)) {
            return false;
        }
        if (!Objects.equals(this.textLang, that.textLang)) {
            return false;
        }
        if (!Objects.equals(this.drmScheme, that.drmScheme)) {
            return false;
        }
        if (!Objects.equals(this.downloadPath, that.downloadPath)) {
            return false;
        }
        if (!Objects.equals(this.keySetId, that.keySetId)) {
            return false;
        }
        if (!Objects.equals(this.playbackInfo, that.playbackInfo)) {
            return false;
        }
        if (!Objects.equals(this.metadata, that.metadata)) {
            return false;
        }
        return Arrays.equals(this.trackIndices, that.trackIndices);
    }

    @Override
    public int hashCode() {
        // mediaId must be non-null here as in equals. Below, each nullable field adds its hash, or
        // 0 when null, and the sum is multiplied by 31; with all of them null the value is the
        // token step times 31 eleven times. Int overflow simply wraps.
        int result = this.mediaId.hashCode() * 31;
        // The token is mixed in through ChannelNames.combineHash with the running value and 31,
        // not through the inline pattern used for the later fields.
        int result2 = ChannelNames.combineHash(this.token, result, 31);
        int r = (result2 + (this.licenseUrl != null ? this.licenseUrl.hashCode() : 0)) * 31;
        int r2 = (r + (this.certificateUrl != null ? this.certificateUrl.hashCode() : 0)) * 31;
        int r3 = (r2 + (this.offlineToken != null ? this.offlineToken.hashCode() : 0)) * 31;
        int r4 = (r3 + (this.audioLang != null ? this.audioLang.hashCode() : 0)) * 31;
        int r5 = (r4 + (this.textLang != null ? this.textLang.hashCode() : 0)) * 31;
        int r6 = (r5 + (this.drmScheme != null ? this.drmScheme.hashCode() : 0)) * 31;
        int r7 = (r6 + (this.downloadPath != null ? this.downloadPath.hashCode() : 0)) * 31;
        int r8 = (r7 + (this.keySetId != null ? this.keySetId.hashCode() : 0)) * 31;
        int r9 = (r8 + (this.playbackInfo != null ? this.playbackInfo.hashCode() : 0)) * 31;
        int r10 = (r9 + (this.metadata != null ? this.metadata.hashCode() : 0)) * 31;
        int r11 = (r10 + (this.cookies != null ? this.cookies.hashCode() : 0)) * 31;
        // Arrays.hashCode matches the Arrays.equals test in equals and gives 0 for a null array.
        return Arrays.hashCode(this.trackIndices) + r11;
    }
}
