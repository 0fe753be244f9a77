package bridge;

/** What hands the SDK's events to Dart: the plug-in, owner of the download-status listener. */
public interface BridgeOwner {
}
