package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/** Stand-in for the billing library's ProxyBillingActivity: the receivers waiting for its dialogs' results. */
public class ProxyBillingActivity extends Activity {
    public ResultReceiver Q;
    public ResultReceiver R;
}
