/*
 * Exercises CastConnectView against a live session whose receiver already plays media tagged with
 * playbackInfo pi-1 and a meta title. When the playbackInfo given to updateCastState matches the
 * receiver's, the view shows the receiver's title and hides the play-on-cast button. Otherwise it
 * hides the title and lets that button call the listener. The disconnect button ends the session,
 * after which the title comes from the third argument of updateCastState.
 */
package com.ralronia.aegis.cast.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.c0_2;

import castframework.CastContext;
import castframework.CastSession;

import castmedia.LoadRequest;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastConnectViewTest {
    @Test
    public void showsDeviceAndTitleAndHandlesPlayOnCastAndDisconnect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CastContext castContext = new CastContext(context, null);
        CastSession session = castContext.getSessionManager().startSession(new CastDevice("Living Room TV"));
        JSONObject customData = new JSONObject().put("playbackInfo", "pi-1").put("meta", "{\"title\":\"Big Buck\"}");
        session.getMediaClient().load(new LoadRequest(new MediaInfo("https://cdn.example/a.mpd", 1,
                "application/dash+xml", new MediaMetadata(1), -1L, new ArrayList<>(), null, customData.toString()),
                null, true, 0L, 1.0, null, null, null, null, null, null, 0L));
        CastConnectView view = new CastConnectView(context, null);
        view.setCastContext(castContext);
        boolean[] played = {false};
        view.setCastVideoPlayerListener(() -> played[0] = true);

        // Same playbackInfo as the receiver, so the title comes from the receiver's meta and there
        // is nothing to cast.
        view.updateCastState(true, "pi-1", null);
        assertEquals("Big Buck", view.titleView.getText().toString());
        assertEquals(View.GONE, view.playOnCastView.getVisibility());
        assertEquals("Now playing on Living Room TV", view.deviceInfoView.getText().toString());

        // A different playbackInfo: the receiver's title does not belong to this video.
        view.updateCastState(true, "pi-2", null);
        assertEquals(View.GONE, view.titleView.getVisibility());
        view.playOnCastView.performClick();
        assertTrue(played[0]);

        view.disconnectButton.performClick();
        assertNull(castContext.getSessionManager().getCurrentCastSession());
        // With no session, the third argument supplies the title, and a value given to it after
        // the call still updates the view.
        c0_2 title = new c0_2();
        view.updateCastState(true, "pi-1", title);
        title.i("Sintel");
        assertEquals("Sintel", view.titleView.getText().toString());
        assertEquals(View.VISIBLE, view.titleView.getVisibility());
    }
}
