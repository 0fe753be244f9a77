package lang;

/** Stand-in for a renamed holder of the app context and the chosen language's entry. */
public class MediaSessionImpl {
    public final Object context;
    public final Object languageData;

    public MediaSessionImpl(Object context, Object languageData) {
        this.context = context;
        this.languageData = languageData;
    }
}
