/*
 * Starts a payment by storing the caller's PayCallBack in the static PayDelegate.mCallBack, where
 * PayCenterActivity reads it to report the outcome, and then opening that activity over the top
 * activity. With no top activity nothing is stored or opened. checkReward and sendReward do
 * nothing.
 */
package com.solmera.pay;

import android.app.Activity;

import com.app.commom_ky.utils.ActivityStack;
import com.app.pay_ky.PayAnchor;
import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.inters.CheckCallBack;
import com.app.pay_ky.inters.PayCallBack;
import com.app.pay_ky.inters.PayDelegate;

public class DeterminePayAnchor extends PayAnchor {

    @Override
    public void pay(OrderPayInfo orderPayInfo, PayCallBack payCallBack) {
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity != null) {
            PayDelegate.mCallBack = payCallBack;
            PayCenterActivity.launch(topActivity, orderPayInfo);
        }
    }

    @Override
    public void checkReward() {
    }

    @Override
    public void sendReward(OrderPayInfo orderPayInfo, CheckCallBack checkCallBack) {
    }
}
