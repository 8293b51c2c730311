package com.unity3d.player;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.app.commom_ky.entity.user.GameRoleBean;
import com.app.common_mg.KingNetSdk;
import com.app.common_mg.bean.KyPayInfo;
import com.app.common_mg.bean.KyUserInfo;
import com.app.common_mg.inters.KyExitCallBack;
import com.app.common_mg.inters.KyGooglePlayFlowListener;
import com.app.common_mg.inters.KyLoginCallBack;
import com.app.common_mg.inters.KyPayCallback;
import com.app.login_ky.callback.ShareCallback;

import java.util.HashMap;

public class SolmeraPlatform {
    public static final String TAG = "Unity";
    /**
     * Created when the class loads; with the private constructor, getInstance returns this same
     * object on every call.
     */
    private static final SolmeraPlatform instance = new SolmeraPlatform();

    private SolmeraPlatform() {
    }

    public static SolmeraPlatform getInstance() {
        return instance;
    }

    /**
     * Unlike login(GameActivity), this variant hands the callback to the SDK directly on the
     * calling thread instead of posting it to the UI thread.
     */
    public void login(GameActivity inst, String mobile) {
        KyLoginCallBack kyLoginCallBack = new KyLoginCallBack() {


            @Override
            public void onLoginSuccess(KyUserInfo userinfo) {
                Log.i(TAG, "登录成功");
                try {
                    // Six user fields are packed into one JSON object so that Unity can read them
                    // from a single string.
                    JSONObject res = new JSONObject();
                    res.put("accessToken", userinfo.getAccess_token());
                    res.put("userId",userinfo.getUserId());
                    res.put("userName",userinfo.getUserName());
                    res.put("login_verify_sign",userinfo.getLogin_verify_sign());
                    res.put("server_ts",userinfo.getServer_ts());
                    res.put("country_code", userinfo.getCountry_code());

                    UnityPlayer.UnitySendMessage("GameMain", "BridgeReceive", "6000"+"\u03A0" +res.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "onLoginResult失败");
                }
            }

            @Override
            public void onLoginFailure(int code, String err) {
                Log.i(TAG, "登录失败" + code);
                // The SDK's code and error text stay in the log; Unity gets only the code plus the
                // separator, with an empty payload.
                UnityPlayer.UnitySendMessage("GameMain", "BridgeReceive", "6001"+"\u03A0");
            }

            @Override
            public void onLogout() {
                // This variant sends a bare "6002" with no separator, while the callback in
                // login(GameActivity) appends one.
                UnityPlayer.UnitySendMessage("GameMain","BridgeReceive","6002");
                Log.i(TAG, "登出");

            }

            @Override
            public void exitGame() {
                Log.i(TAG, "退出游戏");
                // Finishes the activity that was passed to login, which the anonymous callback
                // holds.
                inst.finish();
            }
        };
        KingNetSdk.login(kyLoginCallBack,inst);
    }

    public void login(GameActivity inst) {
        KyLoginCallBack kyLoginCallBack =
                new KyLoginCallBack() {
                    @Override
                    public void onLoginSuccess(KyUserInfo userInfo) {
                        Log.e(TAG, "登录成功" + userInfo.toString());
                        try {
                            JSONObject res = new JSONObject();
                            res.put("accessToken", userInfo.getAccess_token());
                            res.put("userId",userInfo.getUserId());
                            res.put("userName",userInfo.getUserName());
                            res.put("login_verify_sign",userInfo.getLogin_verify_sign());
                            res.put("server_ts",userInfo.getServer_ts());
                            res.put("country_code", userInfo.getCountry_code());

                            UnityPlayer.UnitySendMessage("GameMain", "BridgeReceive", "6000"+"\u03A0" + res.toString());
                        } catch (JSONException e) {
                            Log.e(TAG, "onLoginResult失败");
                        }
                    }

                    @Override
                    public void onLoginFailure(int code, String err) {
                        Log.e(TAG, "登录失败" + code);
                        UnityPlayer.UnitySendMessage("GameMain", "BridgeReceive", "6001"+"\u03A0");
                    }

                    @Override
                    public void onLogout() {
                        Log.e(TAG, "登出");
                        UnityPlayer.UnitySendMessage("GameMain", "BridgeReceive", "6002"+"\u03A0");
                    }

                    @Override
                    public void exitGame() {
                        Log.e(TAG, "退出游戏");
                        inst.finish();
                    }
                };

        // The callback is built on the calling thread, but the SDK login itself runs on the
        // activity's UI thread.
        inst.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KingNetSdk.login(kyLoginCallBack, inst);
            }
        });
    }

    public void logout(GameActivity activity) {
        Log.e(TAG, "logout登出");
        KingNetSdk.logout(activity);
    }

    public void exitGame(GameActivity activity) {
        Log.e(TAG, "exitGame退出游戏");
        // Both onConfirm and onCancel send the identical "6002" + separator message, so Unity
        // receives the same text either way; the four trailing arguments are passed as empty
        // strings.
        KingNetSdk.exit(activity, new KyExitCallBack() {
            @Override
            public void onConfirm() {
                Log.e(TAG, "退出游戏成功");
                UnityPlayer.UnitySendMessage("GameMain", "BridgeReceive", "6002"+"\u03A0");
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "退出游戏失败");
                UnityPlayer.UnitySendMessage("GameMain", "BridgeReceive", "6002"+"\u03A0");
            }
        }, "", "", "", "");
    }

    /**
     * Each argument is copied unchanged into the KyPayInfo field of the same name; nothing is
     * validated or converted here, so amounts and ids arrive at the SDK exactly as Unity sent
     * them.
     */
    public void pay(String role_id, String role_name, String server_id, String server_name, String product_name, String pay_id, String pay_amount, int purchase_type, String app_order_id, String notify_url, String app_extra1, String app_extra2) {
        Log.e(TAG, role_id + "正在支付");
        KyPayInfo payInfo = new KyPayInfo();
        payInfo.role_id = role_id;
        payInfo.role_name = role_name;
        payInfo.server_id = server_id;
        payInfo.server_name = server_name;
        payInfo.product_name = product_name;
        payInfo.pay_id = pay_id;
        payInfo.pay_amount = pay_amount;
        payInfo.purchase_type = purchase_type;
        payInfo.app_order_id = app_order_id;
        payInfo.notify_url = notify_url;
        payInfo.app_extra1 = app_extra1;
        payInfo.app_extra2 = app_extra2;
        // On success Unity receives "4", the separator, then "6000" as the payload; on failure the
        // result is only logged and Unity receives nothing.
        KingNetSdk.pay(payInfo, new KyPayCallback() {
            @Override
            public void onPaySuccess() {
                Log.e(TAG, role_id + "支付成功");
                UnityPlayer.UnitySendMessage("GameMain", "BridgeReceive", "4" + "\u03A0" + "6000");
            }

            @Override
            public void onPayFailure(String code, String msg) {
                Log.e(TAG, role_id + "支付失败");
            }
        });
    }

    public void checkReward() {
        KingNetSdk.checkReward();
    }

    public void showFloatBall(GameActivity activity) {
        KingNetSdk.showFloatBall(activity);
    }

    public void hideFloatBall(GameActivity activity) {
        KingNetSdk.hideFloatBall(activity);
    }

    public String getSdkServer(GameActivity activity) {
        return KingNetSdk.getSdkserver();
    }

    public String getUuid(GameActivity activity) {
        return KingNetSdk.getUuid();
    }


    // 分享插件
    public void shareFacebook(GameActivity activity, String sEntityName, String sCaption) {
        // The outcome of the share, whether success, cancel or error, is only logged; no message
        // goes back to Unity.
        KingNetSdk.shareFacebook(activity, sEntityName, sCaption, new ShareCallback() {


            @Override
            public void Success() {
                Log.e(TAG,"分享fb成功");
            }

            @Override
            public void Cancel() {
                Log.e(TAG,"分享fb失败");
            }

            @Override
            public void Error(String msg) {
                Log.e(TAG,"分享fb错误");
            }
        });
    }


    public void shareLine(GameActivity activity, String resUrl, String thumbnailUrl, String imageUrl) {
        // Called with no callback, so Unity gets no result for a share made this way.
        KingNetSdk.shareline(activity,resUrl,thumbnailUrl,imageUrl);
    }


    public void googlePlayFlow(GameActivity activity) {
        // Both listener methods have empty bodies, so the completion signal and error codes from
        // the SDK go nowhere.
        KingNetSdk.googlePlayFlow(activity, new KyGooglePlayFlowListener() {
            @Override
            public void OnCompleteListener() {

            }

            @Override
            public void OnErrorListener(int code) {

            }
        });
    }

    public void kyWebSurvey(GameActivity activity) {
        KingNetSdk.KyWebSurvey(activity);
    }

    public void sendHotUpdateStartEvent() {
        KingNetSdk.sendHotUpdateStartEvent();
    }

    public void sendHotUpdateEndEvent() {
        KingNetSdk.sendHotUpdateEndEvent();
    }

    public void sendGameEvent(GameActivity activity, String eventId, String paramJson) {
        // Parses a flat JSON object into string pairs with fastjson, e.g. {"stage":"3"} becomes a
        // map with stage mapped to 3; malformed JSON throws from parseObject.
        HashMap<String, String> params = JSONObject.parseObject(paramJson, new TypeReference<HashMap<String, String>>() {
        });
        // When parsing yields null, as fastjson does for null or empty text, an empty map is sent
        // in its place so the SDK never receives null.
        KingNetSdk.sendGameEvent(activity, eventId, params == null ? new HashMap<>() : params);
    }

    public void saveRoleInfo(GameActivity inst,String roleId,String roleName,String level,String serverId,String serverName) {
        Log.i(TAG, "保存角色信息");
        // The bean is filled on the calling thread; the level is passed through as a string,
        // unparsed.
        GameRoleBean gameRoleBean = new GameRoleBean();
        gameRoleBean.setRoleid(roleId);
        gameRoleBean.setRolename(roleName);
        gameRoleBean.setServerid(serverId);
        gameRoleBean.setServername(serverName);
        gameRoleBean.setLevel(level);
        // Only the SDK save call is posted to the activity's UI thread, and it runs with the bean
        // that was already built.
        inst.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KingNetSdk.saveGameRoleInfo(inst,gameRoleBean);
            }
        });
    }
}
