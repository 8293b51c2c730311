/*
 * Keeps each MyCard result in private preferences, keyed by order id, and forwards it to the
 * payment centre's notify path. notifyMyCard writes the entry before posting and removes it only
 * when an answer arrives. A failed request therefore leaves the entry for remedyOrder, which posts
 * every kept entry again. Both methods need the pay URL from the SDK config.
 */
package com.app.commom_ky.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.app.commom_ky.CommonPartyInit;
import com.app.commom_ky.http.callback.AppCompatCallback;
import com.app.commom_ky.http.contract.HttpInterfaceConfig;
import com.app.commom_ky.utils.config.SDKSetUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Keeps each MyCard result until the payment centre has answered its notify.
 */
public class OrderCheckUtil {

    private static SharedPreferences preferences() {
        return CommonPartyInit.mContext.getSharedPreferences("ky_mycard_notify", Context.MODE_PRIVATE);
    }

    /**
     * Sends again the MyCard notifies that a closed page left unanswered.
     */
    public static void remedyOrder() {
        String payUrl = SDKSetUtils.getPayUrl();
        // Before the SDK config has arrived there is no pay URL, so kept entries wait for a later
        // call.
        if (TextUtils.isEmpty(payUrl)) {
            return;
        }
        for (Map.Entry<String, ?> entry : preferences().getAll().entrySet()) {
            // Each value is cast to String because notifyMyCard only ever stores strings in this
            // file. No onResult is passed, so these outcomes are not reported.
            notifyMyCard(payUrl, entry.getKey(), (String) entry.getValue(), null);
        }
    }

    /**
     * Posts MyCard's result for the order; onResult, when given, gets the answer's code and
     * message, or -1 when none came.
     */
    public static void notifyMyCard(String payUrl, String orderId, String result, BiConsumer<Integer, String> onResult) {
        // Writing before sending means a result whose request never got an answer is still kept
        // for remedyOrder. A second notify for the same order replaces the kept result.
        preferences().edit().putString(orderId, result).apply();
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("result", result);
        OkGo.post(payUrl + HttpInterfaceConfig.getHttpApiUrl(HttpInterfaceConfig.HttpHelperTag.Http_Tag_Pay_Mycard_Notify))
                .params(map).execute(new AppCompatCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        // Any parsed answer clears the entry, whatever its code.
                        preferences().edit().remove(orderId).apply();
                        if (onResult != null) {
                            onResult.accept(response.body().getIntValue("code"), response.body().getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        if (onResult != null) {
                            onResult.accept(-1, String.valueOf(response.getException()));
                        }
                    }
                });
    }
}
