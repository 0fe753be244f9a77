/*
 * An immutable holder that pairs a config id and a theme name with their ChapterState options;
 * each field is set once in the constructor.
 */
package player;

/**
 * The player configuration from the meta: its id, its theme and the resolved player options.
 */
public final class PlayerConfig {

    public final String id;
    public final String theme;
    public final ChapterState options;

    public PlayerConfig(String id, String theme, ChapterState options) {
        this.id = id;
        this.theme = theme;
        this.options = options;
    }
}
