/*
 * Receives a payment's outcome; in PayTest the failure code can arrive empty.
 */
package com.app.common_mg.inters;

public interface KyPayCallback {
    void onPaySuccess();

    void onPayFailure(String code, String msg);
}
