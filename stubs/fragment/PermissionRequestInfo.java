package fragment;

/** Stand-in for fragment's LaunchedFragmentInfo of a permission request: the requesting fragment's who and the request code. */
public class PermissionRequestInfo {
    public final String who;
    public final int requestCode;

    public PermissionRequestInfo(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
