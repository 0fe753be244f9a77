/*
 * Supplies a token string through TokenSource, either from a lazily created shared instance or
 * from direct construction; the value is a random id, a given string, or a field read from a JSON
 * object.
 */
package app.multi;

import events.UpdateEvent;

import kotlin.jvm.internal.Intrinsics;

import tokens.TokenSource;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionToken implements TokenSource {
    public static volatile TransactionToken instance;
    public String token;

    public TransactionToken() {
    }

    public static TransactionToken getInstance() {
        // Double-checked locking on the volatile field creates at most one shared instance even
        // under races; it uses mode 0, so its token is random.
        if (instance == null) {
            synchronized (TransactionToken.class) {
                if (instance == null) {
                    instance = new TransactionToken(0);
                }
            }
        }
        return instance;
    }

    public TransactionToken(int mode) {
        // token is always null at this point in a new object, so any mode other than 2 gets a
        // fresh id and mode 2 leaves it null.
        if (mode != 2) {
            String value = this.token;
            if (value == null) {
                // Random id: second half of a UUID without dashes
                String uuid = UUID.randomUUID().toString();
                // Starting at the midpoint of the 36-character UUID string leaves 18 characters,
                // two of them dashes, so the id has 16 hex digits.
                value = uuid.substring(uuid.length() / 2).replace("-", "");
            }
            this.token = value;
        }
    }

    public TransactionToken(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.token = query;
    }

    // Modes 2 and 3 take the value as is, any other mode reads it from a JSON object
    public TransactionToken(String value, int mode) throws JSONException {
        if (mode != 2) {
            if (mode != 3) {
                this.token = new JSONObject(value).optString("externalTransactionToken");
            } else {
                this.token = value;
            }
        } else {
            // getClass() throws NullPointerException on null, so mode 2 rejects a null value while
            // mode 3 stores it.
            value.getClass();
            this.token = value;
        }
    }

    @Override // tokens.TokenSource
    public String getToken() {
        return this.token;
    }

    @Override // tokens.TokenSource
    public void onUpdate(UpdateEvent event) {
    }
}
