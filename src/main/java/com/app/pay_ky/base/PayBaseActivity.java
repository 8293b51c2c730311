/*
 * Gives pay activities a wait spinner to show while a request runs and hide afterwards.
 */
package com.app.pay_ky.base;

import android.app.Activity;
import android.app.ProgressDialog;

public class PayBaseActivity extends Activity {
    private ProgressDialog sendLoadingDialog;

    public void showSendLoadingDialog() {
        // The spinner is indeterminate and not cancelable and has no title or message, so the user
        // waits until dismissSendLoadingDialog.
        sendLoadingDialog = ProgressDialog.show(this, null, null, true, false);
    }

    public void dismissSendLoadingDialog() {
        if (sendLoadingDialog != null) {
            sendLoadingDialog.dismiss();
        }
    }
}
