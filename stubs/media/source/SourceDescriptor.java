package media.source;

/** Stand-in for media3's LoadEventInfo: what a load was. */
public class SourceDescriptor {
}
