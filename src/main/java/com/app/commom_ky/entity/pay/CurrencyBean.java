/*
 * Holds the ISO currency code for the Korean won as a shared constant.
 */
package com.app.commom_ky.entity.pay;

public class CurrencyBean {
    public static final String KRW_TYPE = "KRW";
}
