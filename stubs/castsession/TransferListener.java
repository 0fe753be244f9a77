package castsession;

/** Stand-in for the Cast SDK's SessionTransferCallback marker. */
public interface TransferListener {
}
