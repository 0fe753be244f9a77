package fragment;

/** Stand-in for fragment's LaunchedFragmentInfo of an intent sender: the fragment's who and the request code. */
public class PendingStart {
    public final String who;
    public final int requestCode;

    public PendingStart(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
