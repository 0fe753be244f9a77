package app.dispatch;

/** Stand-in for the media engine's renamed SubtitleParser.OutputOptions. */
public class RequestParams {
}
