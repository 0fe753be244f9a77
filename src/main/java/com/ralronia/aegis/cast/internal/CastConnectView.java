/*
 * Hosts the cast connect screen. The constructor inflates its layout and sends clicks on the root,
 * the container, the play-on-cast view, the device info and the disconnect button to one shared
 * ClickHandler. updateCastState then shows or hides the container. It fills the title and device
 * text from the media loaded on the current cast session, or, when there is none, waits for a
 * title through the given observer. setCastContext must be called before updateCastState, because
 * castContext is read before the try block and a null value would throw out of the method.
 */
package com.ralronia.aegis.cast.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.c0_2;

import co.ivyonline.app.R;

import com.google.android.gms.cast.CastDevice;

import castframework.CastContext;
import castframework.CastSession;

import org.json.JSONException;
import org.json.JSONObject;

import app.localization.PreCacheManager;

import app.compat.CharArrayHolder;
import player.CastVideoPlayerListener;
import ui.ClickHandler;

public class CastConnectView extends FrameLayout {

    public final LinearLayout container;
    public final View playOnCastView;
    public final Button disconnectButton;
    public final TextView titleView;
    public final TextView deviceInfoView;
    public final Context context;

    public CastVideoPlayerListener castVideoPlayerListener;
    public CastContext castContext;

    public CastConnectView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        ClickHandler clickHandler = new ClickHandler(this);

        LayoutInflater.from(context).inflate(R.layout.vdo_cast_connect_screen, this);

        container = findViewById(R.id.container_all);
        container.setVisibility(VISIBLE);
        container.setOnClickListener(clickHandler);

        playOnCastView = findViewById(R.id.playOnCast);
        playOnCastView.setOnClickListener(clickHandler);

        disconnectButton = findViewById(R.id.btn_disconnect);
        // The label comes from PreCacheManager under the key DISCONNECT, with the bundled
        // cast_disconnect string as the fallback.
        String castDisconnectString = context.getString(R.string.cast_disconnect);
        disconnectButton.setText(PreCacheManager.getInstance(context)
                .getString("DISCONNECT", castDisconnectString));
        disconnectButton.setOnClickListener(clickHandler);

        titleView = findViewById(R.id.tvTitle);
        titleView.setVisibility(VISIBLE);

        deviceInfoView = findViewById(R.id.deviceInfo);
        deviceInfoView.setVisibility(VISIBLE);
        deviceInfoView.setOnClickListener(clickHandler);

        setOnClickListener(clickHandler);

        this.context = context;
    }

    /**
     * Writes the localized now-playing prefix, looked up under CONNECT_WITH with a resource
     * fallback, joined straight to the device's field with no separator; with a null session or
     * device the text is left as it was.
     */
    private void setDeviceInfo(CastSession castSession) {
        CastDevice castDevice = castSession == null? null : castSession.getCastDevice();
        if (castDevice != null) {
            //get device info from SDK
            String vdoNowPlaying = context.getString(R.string.vdo_now_playing_on);
            String vdoNowPlayingText = PreCacheManager.getInstance(context).getString(
                    "CONNECT_WITH", vdoNowPlaying);
            String deviceName = String.format("%s%s", vdoNowPlayingText, castDevice.x);
            deviceInfoView.setText(deviceName);
        }
    }

    public final void updateCastState(final boolean visible, final String currentItemId, c0_2 observer) {
        container.setVisibility(visible? View.VISIBLE : View.GONE);
        final CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
        try {
            // The media path runs only when the session, its media client and its media info are
            // all non-null; any null falls through to the observer branch.
            if(castSession != null && null != castSession.getMediaClient() && null != castSession.getMediaClient().getMediaInfo()) {
                JSONObject jsonObject = castSession.getMediaClient().getMediaInfo().L;
                String castItemId = null;
                String meta = null;
                // optString gives an empty string for a missing key, so meta stays null only when
                // jsonObject is null, and an empty meta then fails in the JSONObject constructor
                // below.
                if(null != jsonObject) {
                    castItemId = jsonObject.optString("playbackInfo");
                    meta = jsonObject.optString("meta");
                }
                // Throwing here sends a missing JSON object to the catch block, which leaves the
                // title and the inner views' visibility unchanged.
                if (meta == null) {
                    throw new JSONException("null not allowed");
                }
                JSONObject metaJson = new JSONObject(meta);
                String title = metaJson.optString("title");
                titleView.setText(title);
                // Example: currentItemId "v1" with playbackInfo "v1" shows the title and hides
                // play-on-cast, while playbackInfo "v2" does the reverse; a null currentItemId
                // throws and is caught below.
                boolean sameMedia = currentItemId.equals(castItemId);
                titleView.setVisibility(sameMedia? View.VISIBLE : View.GONE);
                playOnCastView.setVisibility(sameMedia? View.GONE : View.VISIBLE);
                // The session is fetched again instead of reusing castSession, so the device text
                // follows whichever session is current at this point.
                setDeviceInfo(castContext.getSessionManager().getCurrentCastSession());
            } else {
                // Each call with an observer registers another forever callback. The callback
                // captures the session read at call time, which may be null, and setDeviceInfo
                // handles that.
                if(null != observer)
                    observer.observeForever(title -> {
                        titleView.setText((String) title);
                        titleView.setVisibility(View.VISIBLE);
                        playOnCastView.setVisibility(View.GONE);
                        setDeviceInfo(castSession);
                    });
            }
        } catch(Exception e) {
            // Any failure in the try, including malformed meta JSON, ends here, so the views keep
            // whatever state was set before the exception.
            char[] chars = CharArrayHolder.chars;
            Log.getStackTraceString(e);
        }
    }

    public void setCastContext(CastContext castContext) {
        this.castContext = castContext;
    }

    public void setCastVideoPlayerListener(CastVideoPlayerListener castVideoPlayerListener) {
        this.castVideoPlayerListener = castVideoPlayerListener;
    }
}
