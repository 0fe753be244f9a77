package app.transfer;

/** Stand-in for media3's TransferListener (no transfers are reported here). */
public interface TransferListener {
}
