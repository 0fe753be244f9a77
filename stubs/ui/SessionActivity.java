package ui;

import android.app.Activity;

/** Stand-in for the Cast SDK's renamed activity that closes when its route session ends. */
public class SessionActivity extends Activity {
}
