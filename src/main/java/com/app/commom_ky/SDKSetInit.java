/*
 * Loads the SDK's server-side setup. initSDKConfig fetches the config, stores it through
 * SDKSetUtils and reports to the given callback; in the same call a second request stores whether
 * the user counts as EU. initSDKActive reports this device's activation. Every request is signed
 * by KingNetSdk.signedParams, and report turns a null error into onSuccess and any text into
 * onFail. The two initSDKConfig requests are sent together and may finish in either order.
 */
package com.app.commom_ky;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.app.commom_ky.entity.BaseApiResponse;
import com.app.commom_ky.entity.config.SDKConfigBean;
import com.app.commom_ky.http.callback.AppCompatCallback;
import com.app.commom_ky.http.contract.HttpInterfaceConfig;
import com.app.commom_ky.http.contract.HttpInterfaceConfig.HttpHelperTag;
import com.app.commom_ky.inter.OnSDKConfigCallback;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.commom_ky.utils.config.SDKSetUtils;
import com.app.common_mg.KingNetSdk;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Locale;

public class SDKSetInit {

    /**
     * Fetches the SDK config for SDKSetUtils, then whether this user counts as EU.
     */
    public void initSDKConfig(OnSDKConfigCallback callback) {
        // signedParams adds appid, token and the sign to this map, so app_version must already be
        // in it to be covered by the sign.
        HashMap<String, String> map = new HashMap<>();
        map.put("app_version", SDKSetUtils.getAppVersion());
        OkGo.post(HttpInterfaceConfig.getHttpApiUrl(HttpHelperTag.Http_Tag_Sdk_Config)).params(KingNetSdk.signedParams(map)).execute(
                new AppCompatCallback<BaseApiResponse<SDKConfigBean>>(new TypeReference<BaseApiResponse<SDKConfigBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseApiResponse<SDKConfigBean>> response) {
                        BaseApiResponse<SDKConfigBean> body = response.body();
                        // Only code 0 with data counts as success. The config is stored before
                        // report runs, so a callback such as login's finds it in SDKSetUtils.
                        if (body.getCode() == 0 && body.getData() != null) {
                            SDKSetUtils.setSDKConfig(body.getData());
                            report(callback, null);
                        } else {
                            report(callback, body.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseApiResponse<SDKConfigBean>> response) {
                        // Network failures and non-2xx answers, which AppCompatCallback turns into
                        // an exception, arrive here with that exception's text.
                        report(callback, String.valueOf(response.getException()));
                    }
                });

        // This request runs alongside the config request, and its outcome never reaches callback.
        HashMap<String, String> euMap = new HashMap<>();
        euMap.put("country", Locale.getDefault().getCountry());
        OkGo.post(HttpInterfaceConfig.getHttpApiUrl(HttpHelperTag.Http_Tag_Is_Eu_Info)).params(KingNetSdk.signedParams(euMap)).execute(
                new AppCompatCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        // Only code 0 stores the server's is_eu string; any other answer keeps the
                        // earlier value, which is "0" if it was never set.
                        if (response.body().getIntValue("code") == 0) {
                            UserInfoOperateUtil.setIsUserFromEU(response.body().getJSONObject("data").getString("is_eu"));
                        }
                    }
                });
    }

    /**
     * Sends the app version and this device's kept id. Code 0 reports success, and any other code
     * reports the answer's msg.
     */
    public void initSDKActive(Context context, OnSDKConfigCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("app_version", SDKSetUtils.getAppVersion());
        map.put("device_id", KingNetSdk.getUuid());
        OkGo.post(HttpInterfaceConfig.getHttpApiUrl(HttpHelperTag.Http_Tag_Sdk_Active)).params(KingNetSdk.signedParams(map)).execute(
                new AppCompatCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        report(callback, response.body().getIntValue("code") == 0 ? null : response.body().getString("msg"));
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        report(callback, String.valueOf(response.getException()));
                    }
                });
    }

    /**
     * Does nothing without a callback. Otherwise a null error means success, and any other text is
     * passed to onFail unchanged.
     */
    private static void report(OnSDKConfigCallback callback, String error) {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFail(error);
        }
    }
}
