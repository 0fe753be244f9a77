package app.playback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.ResultReceiver;

import async.CoroutineBuilders;
import users.RemoteUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J39: a controller's custom command goes through the session plumbing and its answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class SessionCommandTest {

    @Test
    public void customCommandIsAnsweredToTheCallersReceiver() {
        SessionController session = new SessionController(new PlaybackSession(0));
        List<Bundle> argsSeen = new ArrayList<>();
        session.callback = (controller, command, args) -> {
            argsSeen.add(args);
            Bundle extras = new Bundle();
            extras.putString("done", command.customAction);
            return CoroutineBuilders.immediate(new CallResult(0, 0L, null, extras, null, 0));
        };
        List<Object[]> answers = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answers.add(new Object[]{resultCode, resultData});
            }
        };
        ControllerInfo controller = new ControllerInfo(
                new RemoteUser(new media.session.volume.RemoteUser("com.example.remote", 7, 1007)), 0, 1, false, null, Bundle.EMPTY);

        new LogEventDroppedQuery(new SessionCommandHandler(session), new MediaRequest("rewind", Bundle.EMPTY), null, receiver)
                .perform(controller);

        assertSame(Bundle.EMPTY, argsSeen.get(0));
        assertEquals(0, answers.get(0)[0]);
        assertEquals("rewind", ((Bundle) answers.get(0)[1]).getString("done"));
    }
}
