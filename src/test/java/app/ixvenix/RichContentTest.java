/*
 * Routes a keyboard's commitContent through CommitContentConnection and MultiTypeHandler to the
 * view's OnReceiveContentListener. The listener records each payload and either consumes it
 * (returns null) or hands it back. Only a payload that is handed back goes on to the wrapped
 * BaseInputConnection.
 */
package app.ixvenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Content that a keyboard commits reaches the view's receiver, or else the wrapped connection. */
@RunWith(RobolectricTestRunner.class)
public class RichContentTest {
    @Test
    public void committedContentGoesToTheViewFirstAndElseToTheWrappedConnection() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<ContentInfo> received = new ArrayList<>();
        boolean[] take = {true};
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> {
            received.add(payload);
            return take[0] ? null : payload;
        });
        List<InputContentInfo> passedOn = new ArrayList<>();
        // The wrapped connection only records what reaches it and reports success.
        InputConnection base = new BaseInputConnection(view, false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                passedOn.add(info);
                return true;
            }
        };
        CommitContentConnection connection = new CommitContentConnection(base, new MultiTypeHandler(0, view));
        Uri content = Uri.parse("content://images.example/cat.png");
        Uri link = Uri.parse("https://images.example/cat");
        InputContentInfo info = new InputContentInfo(content, new ClipDescription("cat", new String[] {"image/png"}), link);
        Bundle opts = new Bundle();
        opts.putString("from", "keyboard");

        // The view consumes the payload, so commitContent returns true and nothing reaches the
        // wrapped connection.
        assertTrue(connection.commitContent(info, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, opts));
        ContentInfo got = received.get(0);
        assertEquals(content, got.getClip().getItemAt(0).getUri());
        assertEquals(link, got.getLinkUri());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, got.getSource());
        assertEquals("keyboard", got.getExtras().getString("from"));
        // The original InputContentInfo is passed inside the payload's extras, while the caller's
        // opts bundle must stay unmodified.
        assertSame(info, got.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertFalse(opts.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertTrue(passedOn.isEmpty());

        // Now the listener hands the payload back, so the same info must fall through to the
        // wrapped connection, which returns true.
        take[0] = false;
        // Null opts and flags 0 must still be accepted on this path.
        assertTrue(connection.commitContent(info, 0, null));
        assertEquals(2, received.size());
        assertSame(info, passedOn.get(0));
    }
}
