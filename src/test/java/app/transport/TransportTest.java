/*
 * Runs QueryDispatcher, CallbackDispatcher, TaskDispatcher and ErrorNotifier on in-memory inputs.
 * Each dispatcher takes an int that picks one behaviour for apply or onRun. The tests pin down,
 * for each number used, what input it takes and what it returns or calls. The areas covered are
 * SQLite queries and cursor readers, routing to a recording Callback, Bundle round trips of
 * SessionRequest, and parsing Tink key templates with their error cases.
 */
package app.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.proto.AesEaxParams;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.EventContext;
import locking.DbTimeoutException;
import media.SessionRequest;
import media.source.SourceItem;
import priority.Priorities;
import proto.OutputPrefixType;
import serialization.KeyTemplate;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    @Test
    public void queryListsContextsWithEventsOnce() {
        // A null path gives an in-memory database, so nothing outlives the test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (context_id INTEGER)");
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'AQI=')");
        db.execSQL("INSERT INTO transport_contexts VALUES (2, 'idle', 0, NULL)");
        // Context 1 gets two event rows and context 2 none, which tests both filtering and
        // de-duplication.
        db.execSQL("INSERT INTO events VALUES (1)");
        db.execSQL("INSERT INTO events VALUES (1)");

        // Selector 9 returns only contexts that have events and lists each once. The stored
        // priority 2 comes back as Priorities.HIGHEST, and the extras text becomes the bytes {1,
        // 2}.
        List contexts = (List) new QueryDispatcher(9).apply(db);

        assertEquals(1, contexts.size());
        EventContext context = (EventContext) contexts.get(0);
        assertEquals("cct", context.backendName);
        assertEquals(Priorities.HIGHEST, context.priority);
        assertArrayEquals(new byte[] {1, 2}, context.extras);
    }

    @Test
    public void cursorReadersAndTimeouts() {
        MatrixCursor empty = new MatrixCursor(new String[] {"n"});
        // Selector 11 gives 0L on an empty cursor, while selector 14 gives null.
        assertEquals(0L, new QueryDispatcher(11).apply(empty));
        assertNull(new QueryDispatcher(14).apply(new MatrixCursor(new String[] {"n"})));
        MatrixCursor blobs = new MatrixCursor(new String[] {"b"});
        blobs.addRow(new Object[] {new byte[] {1, 2, 3}});
        blobs.addRow(new Object[] {new byte[] {4, 5}});
        // Selector 0 joins the blob of every row in cursor order: 3 bytes then 2 gives 5.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, (byte[]) new QueryDispatcher(0).apply(blobs));
        IllegalStateException cause = new IllegalStateException();
        // Selector 12 throws rather than returns, wrapping its argument as the cause.
        DbTimeoutException timeout = assertThrows(DbTimeoutException.class, () -> new QueryDispatcher(12).apply(cause));
        assertSame(cause, timeout.getCause());
    }

    @Test
    public void eventsAndTasksReachTheirCallback() {
        List<String> calls = new ArrayList<>();
        Callback callback = new RecordingCallback(calls);
        // Six dispatches produce six records, so each calls exactly one callback method, in this
        // order: 3 resume, 9 release, query 1 flushQueue, task 0 runTask, task 5 finishTask, then
        // reportError.
        new CallbackDispatcher(3, new Target()).onRun(callback);
        new CallbackDispatcher(9, new Target()).onRun(callback);
        new QueryDispatcher(1).onRun(callback);
        new TaskDispatcher(0).onRun(callback);
        new TaskDispatcher(5).onRun(callback);
        SourceItem item = new SourceItem();
        new ErrorNotifier(new Target(), null, item, new IOException("x"), false).onRun(callback);
        assertEquals(List.of("resume", "release", "flushQueue", "runTask", "finishTask", "reportError"), calls);

        // Selector 0 runs the PlaybackTask and returns its result.
        assertEquals("done", new TaskDispatcher(0).apply((playback.PlaybackTask) () -> "done"));
        // Selectors 2 and 3 both pack a SessionRequest into a Bundle, but only 2 keeps the uri;
        // selector 1 rebuilds a request from the full Bundle.
        Bundle full = (Bundle) new TaskDispatcher(2).apply(new SessionRequest("m1", "https://a/b"));
        Bundle remote = (Bundle) new TaskDispatcher(3).apply(new SessionRequest("m1", "https://a/b"));
        assertEquals("https://a/b", ((SessionRequest) new TaskDispatcher(1).apply(full)).uri);
        assertNull(remote.getString("uri"));
    }

    @Test
    public void parsesEaxKeysAndRejectsBadOnes() throws Exception {
        String eax = "type.googleapis.com/google.crypto.tink.AesEaxKey";
        // Selector 22 turns a 16-byte key with a 16-byte IV and TINK prefix into an AesEaxKey
        // whose id requirement is 7.
        AesEaxKey key = (AesEaxKey) new QueryDispatcher(22).parseKey(new KeyTemplate(eax, eaxKey(16, 16), OutputPrefixType.TINK, 7)).key;
        assertEquals(16, key.getParameters().getKeySizeBytes());
        assertEquals(Integer.valueOf(7), key.getIdRequirementOrNull());

        // A 20-byte key is rejected as an invalid parameter, and an 8-byte IV fails with a
        // GeneralSecurityException. Selector 5 does not parse keys at all and throws
        // IllegalArgumentException.
        assertThrows(InvalidAlgorithmParameterException.class,
                () -> new QueryDispatcher(22).parseKey(new KeyTemplate(eax, eaxKey(20, 16), OutputPrefixType.TINK, 7)));
        assertThrows(java.security.GeneralSecurityException.class,
                () -> new QueryDispatcher(22).parseKey(new KeyTemplate(eax, eaxKey(16, 8), OutputPrefixType.RAW, null)));
        assertThrows(IllegalArgumentException.class,
                () -> new QueryDispatcher(5).parseKey(new KeyTemplate(eax, eaxKey(16, 16), OutputPrefixType.RAW, null)));
    }

    /**
     * Serializes a proto key; the cases differ only in key length and IV size.
     */
    private static ByteString eaxKey(int size, int ivSize) {
        return com.google.crypto.tink.proto.AesEaxKey.newBuilder().setKeyValue(ByteString.copyFrom(new byte[size]))
                .setParams(AesEaxParams.newBuilder().setIvSize(ivSize)).build().toByteString();
    }

    /**
     * Records each method's name in call order; reportError ignores its arguments.
     */
    private static final class RecordingCallback implements Callback {
        private final List<String> calls;

        RecordingCallback(List<String> calls) {
            this.calls = calls;
        }

        public void begin() { calls.add("begin"); }
        public void end() { calls.add("end"); }
        public void pause() { calls.add("pause"); }
        public void resume() { calls.add("resume"); }
        public void stop() { calls.add("stop"); }
        public void release() { calls.add("release"); }
        public void closeSession() { calls.add("closeSession"); }
        public void flushQueue() { calls.add("flushQueue"); }
        public void resetState() { calls.add("resetState"); }
        public void cancel() { calls.add("cancel"); }
        public void runTask() { calls.add("runTask"); }
        public void finishTask() { calls.add("finishTask"); }
        public void reportError(SourceItem source, IOException error) { calls.add("reportError"); }
    }
}
