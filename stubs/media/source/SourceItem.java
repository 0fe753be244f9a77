package media.source;

/** Stand-in for media3's MediaLoadData: the media that a load was for. */
public class SourceItem {
}
