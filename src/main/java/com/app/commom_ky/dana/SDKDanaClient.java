/*
 * Builds event records as string maps and posts them, without a sign, to the address in meta-data
 * KY_DANA_URL. Public methods name the event and its extra fields, and pay adds the fields that
 * all pay events share. post adds appid and device_id last, so those two always overwrite a
 * same-named field. Results are only logged, with the full field map, and never reach the caller.
 */
package com.app.commom_ky.dana;

import com.alibaba.fastjson.JSONObject;
import com.app.commom_ky.CommonPartyInit;
import com.app.commom_ky.http.callback.AppCompatCallback;
import com.app.commom_ky.utils.KyLog;
import com.app.commom_ky.utils.MetaUtils;
import com.app.commom_ky.utils.config.SDKSetUtils;
import com.app.common_mg.KingNetSdk;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the SDK's events, each with its fields, to the events address in meta-data KY_DANA_URL.
 */
public class SDKDanaClient {

    public static void postHotUpdateStart() {
        post(new HashMap<>(), "event", "hot_update_start");
    }

    public static void postHotUpdateEnd() {
        post(new HashMap<>(), "event", "hot_update_end");
    }

    public static void postGameEvent(String eventId, Map<String, String> params) {
        // The caller's map is copied, so the added event fields don't change it. params must not
        // be null, because the HashMap copy constructor rejects null.
        post(new HashMap<>(params), "event", "game_event", "event_id", eventId);
    }

    public static void postPayStart(int stage, String amount, String currency, String orderId, String payType, String payId, String price) {
        pay("pay_start", amount, currency, orderId, payType, payId, "stage", String.valueOf(stage), "price", price);
    }

    public static void postPaySuccess(String amount, String currency, String orderId, int payType, String payId) {
        pay("pay_success", amount, currency, orderId, String.valueOf(payType), payId);
    }

    public static void postPayFailed(String amount, String currency, String orderId, int payType, String payId, String reason) {
        pay("pay_fail", amount, currency, orderId, String.valueOf(payType), payId, "reason", reason);
    }

    /**
     * payType comes before orderId in this signature, unlike the other pay methods, and is passed
     * on in the shared order.
     */
    public static void postPayCancel(String amount, String currency, int payType, String orderId, String payId, String price) {
        pay("pay_cancel", amount, currency, orderId, String.valueOf(payType), payId, "price", price);
    }

    public static void postPageClose() {
        post(new HashMap<>(), "event", "pay_page_close");
    }

    /**
     * The extra fields go in first and the shared pay fields after, so a shared name such as
     * amount wins over an extra one. Example: pay_fail puts reason, then event, amount, currency,
     * order_id, pay_type and pay_id.
     */
    private static void pay(String event, String amount, String currency, String orderId, String payType, String payId, String... more) {
        HashMap<String, String> fields = new HashMap<>();
        put(fields, more);
        post(fields, "event", event, "amount", amount, "currency", currency, "order_id", orderId, "pay_type", payType, "pay_id", payId);
    }

    private static void put(HashMap<String, String> fields, String... namesAndValues) {
        // Takes names at even indexes and values at the next odd index, so every caller passes an
        // even count. A later value for the same name replaces the earlier one.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
    }

    /**
     * Sends the fields, the given names and values (in pairs), the app id and this device's id.
     */
    private static void post(HashMap<String, String> fields, String... namesAndValues) {
        put(fields, namesAndValues);
        fields.put("appid", SDKSetUtils.getAppId());
        fields.put("device_id", KingNetSdk.getUuid());
        // Both outcomes log this same fields map, so the log shows exactly what the request was
        // built from.
        OkGo.post(MetaUtils.getMetaValue(CommonPartyInit.mContext, "KY_DANA_URL")).params(fields).execute(
                new AppCompatCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        KyLog.i("event sent: " + fields);
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        KyLog.i("event not sent: " + fields + " " + response.getException());
                    }
                });
    }
}
