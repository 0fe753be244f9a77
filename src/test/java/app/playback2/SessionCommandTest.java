/*
 * Drives a session command end to end. The test installs a callback on the session that answers
 * immediately with extras naming the action, and the answer must reach the caller's
 * ResultReceiver. The other tests send codes through DispatchRunnable: to a binder host, where a
 * controller reached through a binder under differing details is dropped, and to a table
 * invalidator, which notifies observers of a changed table.
 */
package app.playback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import async.CoroutineBuilders;
import controllers.ControllerRegistry;
import tables.ObserverWrapper;
import tables.TableInvalidator;
import tables.TableObserver;
import users.RemoteUser;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A controller's custom command goes through the session plumbing and its answer comes back; controllers and table observers. */
@RunWith(RobolectricTestRunner.class)
public class SessionCommandTest {

    @Test
    public void customCommandIsAnsweredToTheCallersReceiver() {
        SessionController session = new SessionController(new PlaybackSession(0));
        List<Bundle> argsSeen = new ArrayList<>();
        // The callback echoes the command's custom action into the result extras, so the receiver
        // can check which command was answered.
        session.callback = (controller, command, args) -> {
            argsSeen.add(args);
            Bundle extras = new Bundle();
            extras.putString("done", command.customAction);
            return CoroutineBuilders.immediate(new CallResult(0, 0L, null, extras, null, 0));
        };
        List<Object[]> answers = new ArrayList<>();
        // With a null handler, the ResultReceiver delivers the result directly on the sending
        // thread, so the answers are there right after perform returns.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answers.add(new Object[]{resultCode, resultData});
            }
        };
        ControllerInfo controller = new ControllerInfo(
                new RemoteUser(new media.session.volume.RemoteUser("com.example.remote", 7, 1007)), 0, 1, false, null, Bundle.EMPTY);

        // perform runs the request through SessionCommandHandler into the session callback and
        // then sends the result to the receiver.
        new LogEventDroppedQuery(new SessionCommandHandler(session), new MediaRequest("rewind", Bundle.EMPTY), null, receiver)
                .perform(controller);

        // The request's Bundle.EMPTY args reach the callback as the same instance.
        assertSame(Bundle.EMPTY, argsSeen.get(0));
        assertEquals(0, answers.get(0)[0]);
        assertEquals("rewind", ((Bundle) answers.get(0)[1]).getString("done"));
    }

    @Test
    public void controllerReachedThroughItsBinderUnderAnotherPidIsDisconnected() {
        ControllerRegistry registry = new ControllerRegistry();
        SessionBinderHost host = new SessionBinderHost(registry);
        RemoteToken token = new RemoteToken();
        IBinder binder = new Binder();
        // Code 3 is dispatched first with a controller whose inner user carries 7.
        new DispatchRunnable(host, 3, new ControllerInfo(
                new RemoteUser(new media.session.volume.RemoteUser("com.example.remote", 7, 1007)), 0, 1, false, token, Bundle.EMPTY)).run();
        // The same token is then put under the binder, but its inner user carries -1 instead of 7.
        registry.controllers.put(binder, new ControllerInfo(
                new RemoteUser(new media.session.volume.RemoteUser("com.example.remote", -1, 1007)), 0, 1, false, token, Bundle.EMPTY));

        // The proxy listener answers asBinder with that binder and null for every other method.
        // After code 2, both the accepted set and the controller map must be empty.
        new DispatchRunnable(host, 2, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IControllerListener.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? binder : null)).run();

        assertEquals(Set.of(), registry.accepted);
        assertEquals(Map.of(), registry.controllers);
    }

    @Test
    public void changedTableReachesTheObserverWatchingIt() {
        TableInvalidator invalidator = new TableInvalidator();
        List<Set<String>> told = new ArrayList<>();
        TableObserver observer = told::add;
        // The observer is put straight into the registry map, wrapped with the one table it
        // watches.
        invalidator.registry.map.put(observer, new ObserverWrapper(observer, new String[] {"usage_log"}));

        // Code 5 with the table names must hand the observer exactly the set {"usage_log"}.
        new DispatchRunnable(invalidator, 5, new String[] {"usage_log"}).run();

        assertEquals(List.of(Set.of("usage_log")), told);
    }
}
