// Stand-in for MyCard's payment SDK (billing, not had here): its pay screen answers unpaid at once.
// Only a caller's own result for request 9999 (a test's) can report a payment.
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MyCardSDK {
    public static final String EXTRA_AUTH_CODE = "AuthCode";
    private final Activity activity;

    public MyCardSDK(Activity activity) {
        this.activity = activity;
    }

    public void StartPayActivityForResult(boolean sandbox, String authCode) {
        Intent intent = new Intent(activity, PayActivity.class);
        activity.startActivityForResult(intent.putExtra(EXTRA_AUTH_CODE, authCode), 9999);
    }

    /** The pay screen: it closes with RESULT_CANCELED, so nothing is paid. */
    public static class PayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
