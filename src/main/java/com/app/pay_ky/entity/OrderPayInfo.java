/*
 * Carries an order to the pay screens. It is immutable, and Serializable so it can be put in an
 * Intent or Bundle.
 */
package com.app.pay_ky.entity;

import java.io.Serializable;

/**
 * An SDK order to pay: the game's pay info and the SDK's order id.
 */
public class OrderPayInfo implements Serializable {
    /**
     * The SDK's own order id; PayPresenter sends it to the payment centre as mg_order_id.
     */
    private final String mg_order_id;
    private final String app_order_id;
    /**
     * PayPresenter sends this as pay_id for both MyCard and Razer orders.
     */
    private final String google_pay_id;
    /**
     * A string, like KyPayInfo.pay_amount. PayPresenter sends it as is, with no check here.
     */
    private final String pay_amount;
    private final String product_name;

    public OrderPayInfo(String mg_order_id, String app_order_id, String google_pay_id, String pay_amount, String product_name) {
        this.mg_order_id = mg_order_id;
        this.app_order_id = app_order_id;
        this.google_pay_id = google_pay_id;
        this.pay_amount = pay_amount;
        this.product_name = product_name;
    }

    public String getMg_order_id() {
        return mg_order_id;
    }

    public String getApp_order_id() {
        return app_order_id;
    }

    public String getGoogle_pay_id() {
        return google_pay_id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getProduct_name() {
        return product_name;
    }
}
