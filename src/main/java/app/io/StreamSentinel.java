package app.io;

/**
 * Created once when StreamUtils is loaded; it holds nothing.
 */
final class StreamSentinel {
}
