/*
 * Carries a payment's outcome inside the pay module: success, or failure with a string code and
 * message.
 */
package com.app.pay_ky.inters;

public interface PayCallBack {
    void onPaySuccess();

    void onPayFailure(String code, String message);
}
