/*
 * Holds the pay module's callback in one static field, so each assignment replaces the one before.
 */
package com.app.pay_ky.inters;

public class PayDelegate {
    public static PayCallBack mCallBack;
}
