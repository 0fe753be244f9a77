package fragment;

import android.content.Intent;

/** Stand-in for fragment's Fragment as results reach it; by default it ignores them. */
public class Fragment {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
