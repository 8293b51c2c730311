/*
 * Holds one purchase as public fields that the caller fills in directly, as PayTest's pay helper
 * does. Amounts and ids stay strings, and only purchase_type is an int.
 */
package com.app.common_mg.bean;

/**
 * What the game pays for; every field is sent with the SDK order.
 */
public class KyPayInfo {
    public String role_id;
    public String role_name;
    public String server_id;
    public String server_name;
    public String product_name;
    public String pay_id;
    public String pay_amount;
    public int purchase_type;
    public String app_order_id;
    public String notify_url;
    public String app_extra1;
    public String app_extra2;
}
