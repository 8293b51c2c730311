/*
 * Receives one of two outcomes per report: onSuccess, or onFail with a message.
 */
package com.app.commom_ky.inter;

public interface OnSDKConfigCallback {
    void onSuccess();

    void onFail(String msg);
}
