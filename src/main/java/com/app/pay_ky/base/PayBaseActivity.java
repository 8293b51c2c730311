package com.app.pay_ky.base;

import android.app.Activity;
import android.app.ProgressDialog;

public class PayBaseActivity extends Activity {
    private ProgressDialog sendLoadingDialog;

    public void showSendLoadingDailog() {
        if (sendLoadingDialog == null) {
            sendLoadingDialog = new ProgressDialog(this);
            sendLoadingDialog.setCancelable(false);
        }
        sendLoadingDialog.show();
    }

    public void dismissSendLoadingDialog() {
        if (sendLoadingDialog != null && sendLoadingDialog.isShowing()) {
            sendLoadingDialog.dismiss();
        }
    }
}
