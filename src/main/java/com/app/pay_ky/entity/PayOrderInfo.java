/*
 * Holds the order answer that PayPresenter parses and hands to PayView.onPayOrderSuccess, whether
 * or not an order was made.
 */
package com.app.pay_ky.entity;

/**
 * The payment centre's answer to an order; a refused one has no order id and says why in msg.
 */
public class PayOrderInfo {
    /**
     * Empty on a refused order. PayTest then sees a failure with an empty code and this msg, as in
     * ":invalid amount".
     */
    private String order_id;
    private String msg;
    private String env;
    private String auth_code;
    private String payment_url;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }
}
