package app.dispatch;

import appbar.DataRateFormatter;

import fragment.FragmentActivity;

/** Stand-in for appcompat's AppCompatActivity: a fragment activity whose action bar is the framework's. */
public class HostActivity extends FragmentActivity {
    public DataRateFormatter getSupportActionBar() {
        // Wraps the framework bar anew on each call, where appcompat returns its own cached bar.
        return getActionBar() != null ? new DataRateFormatter(getActionBar()) : null;
    }
}
