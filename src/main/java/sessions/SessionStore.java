/*
 * A process-wide singleton made eagerly when the class loads; the private constructor leaves
 * getInstance as the only way to reach it, and NAME is the preferences file name.
 */
package sessions;

/**
 * The choices remembered across playback sessions (speed, caption language), kept in the
 * "com_ralronia_aegis_session" preferences that callers open with the instance's name.
 */
public final class SessionStore {

    public static final String NAME = "com_ralronia_aegis_session";
    private static final SessionStore INSTANCE = new SessionStore();

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        return INSTANCE;
    }
}
