package timing;

/** Stand-in for the media engine's renamed SntpClient.InitializationCallback. */
public interface ClockListener {
    void onInitialized();
}
