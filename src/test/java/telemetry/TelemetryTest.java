/*
 * Checks that TelemetryClient delivers telemetry to a Binder that Robolectric's shadow application
 * hands back when the client binds with the START action, and that its Task fails at once when
 * that action cannot be bound. The fake binder reads each transaction in the order the client must
 * write it: the interface token, transaction code 1, an int that must be 1, then the log source.
 * Each log source is collected, so the test can assert the order in which the sends were
 * delivered.
 */
package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.TelemetryData;
import tasks.Task;

/** Client telemetry goes to the Play services telemetry service once it is bound. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    private static final String START = "com.google.android.gms.common.telemetry.service.START";
    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    @Test
    public void telemetryIsSentToTheBoundService() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> logSources = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Checking the interface token first makes a parcel written for another interface
                // throw instead of being read; returning true marks the transaction as handled.
                data.enforceInterface(DESCRIPTOR);
                assertEquals(1, code);
                assertEquals(1, data.readInt());
                logSources.add(data.readInt());
                return true;
            }
        };
        // Binding only yields this binder for an intent whose action and package both match, so
        // the client must build exactly that intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(START).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "TelemetryService"), service);
        TelemetryClient client = new TelemetryClient(app);

        Task first = client.sendTelemetry(new TelemetryData(7));
        // The first task stays pending until the bind callback runs on the main looper; idling the
        // looper delivers the connection and the queued send.
        assertFalse(first.isComplete());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isSuccessful());
        // Once bound, a second send is already successful when it returns, with no further idle.
        assertTrue(client.sendTelemetry(new TelemetryData(8)).isSuccessful());
        assertEquals(List.of(7, 8), logSources);
    }

    @Test
    public void withoutTheServiceTheTaskFails() {
        Application app = RuntimeEnvironment.getApplication();
        // With the action unbindable the task is complete before any looper idle, and it fails
        // with a message ending in the code 1.
        shadowOf(app).declareActionUnbindable(START);
        Task task = new TelemetryClient(app).sendTelemetry(new TelemetryData(7));
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        assertEquals("ClientTelemetry.API is not available: 1", task.getException().getMessage());
    }
}
