/*
 * Declares a payment channel: pay runs an order and reports through PayCallBack, sendReward
 * confirms one order through CheckCallBack, and checkReward takes no arguments.
 */
package com.app.pay_ky;

import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.inters.CheckCallBack;
import com.app.pay_ky.inters.PayCallBack;

public abstract class PayAnchor {
    public abstract void pay(OrderPayInfo orderPayInfo, PayCallBack payCallBack);

    public abstract void checkReward();

    public abstract void sendReward(OrderPayInfo orderPayInfo, CheckCallBack checkCallBack);
}
