/*
 * Answers with one boolean whether an order's reward was delivered.
 */
package com.app.pay_ky.inters;

public interface CheckCallBack {
    void onCheckResult(boolean rewarded);
}
