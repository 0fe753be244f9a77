package fragment;

/** Stand-in for fragment's LaunchedFragmentInfo: the fragment that asked and its request code. */
public final class ActivityResultRecord {
    public final String who;
    public final int requestCode;

    public ActivityResultRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
