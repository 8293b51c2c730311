/*
 * Gives the game one static entry point to the SDK: setup, login and logout, exit, payment, the
 * float ball, sharing, the survey page, events and role saving. Server calls go through OkGo with
 * signedParams, which adds the app id, the kept user's token and the sign. login keeps the game's
 * KyLoginCallBack in a static field that logout and exit later use. pay hands each server order to
 * the single shared PayAnchor.
 */
package com.app.common_mg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.commom_ky.CommonPartyInit;
import com.app.commom_ky.SDKSetInit;
import com.app.commom_ky.dana.SDKDanaClient;
import com.app.commom_ky.entity.user.GameRoleBean;
import com.app.commom_ky.http.callback.AppCompatCallback;
import com.app.commom_ky.http.contract.HttpContract;
import com.app.commom_ky.http.contract.HttpInterfaceConfig;
import com.app.commom_ky.http.contract.HttpInterfaceConfig.HttpHelperTag;
import com.app.commom_ky.inter.OnSDKConfigCallback;
import com.app.commom_ky.utils.KyLog;
import com.app.commom_ky.utils.ResourceUtils;
import com.app.commom_ky.utils.SignUtils;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.commom_ky.utils.config.SDKSetUtils;
import com.app.common_mg.bean.KyPayInfo;
import com.app.common_mg.inters.KyExitCallBack;
import com.app.common_mg.inters.KyGooglePlayFlowListener;
import com.app.common_mg.inters.KyLoginCallBack;
import com.app.common_mg.inters.KyPayCallback;
import com.app.login_ky.callback.ShareCallback;
import com.app.login_ky.ui.login.LoginDialog;
import com.app.pay_ky.PayAnchor;
import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.inters.PayCallBack;
import com.app.pay_ky.ui.web.KyWebActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.solmera.pay.DeterminePayAnchor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class KingNetSdk {
    /**
     * View tag that marks the float ball, so showFloatBall and hideFloatBall can find it among the
     * content view's children.
     */
    private static final String FLOAT_BALL = "ky_float_ball";
    /**
     * A single pay anchor for the process, shared by pay and checkReward.
     */
    private static final PayAnchor payAnchor = new DeterminePayAnchor();
    /**
     * Null until the first login. It is set even when the config fetch then fails, so logout and
     * exit can still reach it.
     */
    private static KyLoginCallBack loginCallBack;

    public static void initAdjust(Application application) {
        // Runs first, so activation and CommonPartyInit.initAdjust both come after
        // CommonPartyInit.init.
        CommonPartyInit.init(application);
        CommonPartyInit.sdkActive(application, null);
        CommonPartyInit.initAdjust(application);
    }

    /**
     * Keeps the callback and shows the login chooser, once the SDK config is there.
     */
    public static void login(KyLoginCallBack callBack, Activity activity) {
        loginCallBack = callBack;
        // When the config is already kept, the dialog shows at once. Otherwise the config is
        // fetched first, and the dialog shows only if that succeeds.
        if (SDKSetUtils.getSDKConfig() != null) {
            new LoginDialog(activity, callBack).show();
            return;
        }
        new SDKSetInit().initSDKConfig(new OnSDKConfigCallback() {
            @Override
            public void onSuccess() {
                new LoginDialog(activity, callBack).show();
            }

            @Override
            public void onFail(String msg) {
                // A failed config fetch reaches the game as login failure code -1, with the
                // fetch's message.
                callBack.onLoginFailure(-1, msg);
            }
        });
    }

    /**
     * Tells the server, forgets the kept user whatever it answers, then tells the game.
     */
    public static void logout(Activity activity) {
        // signedParams reads the token while the request is built, so the server gets the current
        // user's token before onLoggedOut clears it.
        OkGo.post(HttpInterfaceConfig.getHttpApiUrl(HttpHelperTag.Http_Tag_Log_Out)).params(signedParams(new HashMap<>()))
                .execute(new AppCompatCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        onLoggedOut();
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        // An error clears the user as well, so the game is always logged out
                        // locally.
                        onLoggedOut();
                    }
                });
    }

    private static void onLoggedOut() {
        UserInfoOperateUtil.clearUserInfo();
        CommonPartyInit.isLoginSuccess = false;
        if (loginCallBack != null) {
            loginCallBack.onLogout();
        }
    }

    /**
     * Asks to confirm the exit; an empty text takes the default string.
     */
    public static void exit(Activity activity, KyExitCallBack callBack, String title, String message, String confirm, String cancel) {
        // The dialog is not cancelable, so the back key or a tap outside can't dismiss it; the
        // user must pick one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(orDefault(activity, title, "ky_exit_title"))
                .setMessage(orDefault(activity, message, "ky_exit_message"))
                .setCancelable(false)
                .setPositiveButton(orDefault(activity, confirm, "ky_exit_confirm"), (dialog, which) -> {
                    // The game's exit callback runs first, then the login callback's exitGame if a
                    // login has happened.
                    callBack.onConfirm();
                    if (loginCallBack != null) {
                        loginCallBack.exitGame();
                    }
                })
                .setNegativeButton(orDefault(activity, cancel, "ky_exit_cancel"), (dialog, which) -> callBack.onCancel())
                .show();
    }

    private static String orDefault(Context context, String text, String name) {
        // A null or empty text takes the string resource with that name, which must exist in the
        // app. Example: a title of "" shows ky_exit_title, while a title of "Quit" shows Quit.
        return TextUtils.isEmpty(text) ? context.getString(ResourceUtils.getStringId(name)) : text;
    }

    public static void pay(KyPayInfo payInfo, KyPayCallback callback) {
        // The KyPayInfo's properties become string fields through beanParams and are then signed,
        // to ask the server for an order.
        OkGo.post(HttpInterfaceConfig.getHttpApiUrl(HttpHelperTag.Http_Tag_Pay_Get_Order)).params(signedParams(beanParams(payInfo)))
                .execute(new AppCompatCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject body = response.body();
                        // A non-zero code fails the payment with that code as text and the
                        // answer's msg, and payAnchor is never reached.
                        if (body.getIntValue("code") != 0) {
                            callback.onPayFailure(body.getString("code"), body.getString("msg"));
                            return;
                        }
                        // The server's mg_order_id is joined with the game's order id, pay id,
                        // amount and product name to form the order the anchor pays.
                        OrderPayInfo orderPayInfo = new OrderPayInfo(body.getJSONObject("data").getString("mg_order_id"),
                                payInfo.app_order_id, payInfo.pay_id, payInfo.pay_amount, payInfo.product_name);
                        payAnchor.pay(orderPayInfo, new PayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                callback.onPaySuccess();
                            }

                            @Override
                            public void onPayFailure(String code, String message) {
                                callback.onPayFailure(code, message);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        // A failure before any answer is parsed uses code "-1" and the exception's
                        // text.
                        callback.onPayFailure("-1", String.valueOf(response.getException()));
                    }
                });
    }

    public static void checkReward() {
        payAnchor.checkReward();
    }

    public static void showFloatBall(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The tag check keeps at most one ball per activity, so repeated calls add nothing.
        if (content.findViewWithTag(FLOAT_BALL) != null) {
            return;
        }
        ImageView ball = new ImageView(activity);
        ball.setTag(FLOAT_BALL);
        ball.setImageResource(ResourceUtils.getDrawableId("ky_float_ball"));
        // Places the ball at the start edge, centred vertically, at the image's own size.
        content.addView(ball, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public static void hideFloatBall(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        View ball = content.findViewWithTag(FLOAT_BALL);
        // Does nothing when no ball is shown.
        if (ball != null) {
            content.removeView(ball);
        }
    }

    public static String getSdkserver() {
        return HttpContract.BASE_URL;
    }

    /**
     * This device's id: made at the first call, then kept.
     */
    public static String getUuid() {
        // The id lives in its own preferences file, so it survives restarts and logouts and stays
        // until the app's data is cleared.
        SharedPreferences preferences = CommonPartyInit.mContext.getSharedPreferences("ky_device", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static void shareFacebook(Activity activity, String sEntityName, String sCaption, ShareCallback callback) {
        // setPackage limits the share to that one app. If that app isn't installed, start returns
        // false and Error is called.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.facebook.katana")
                .putExtra(Intent.EXTRA_SUBJECT, sEntityName).putExtra(Intent.EXTRA_TEXT, sCaption);
        if (start(activity, intent)) {
            // Success only means the share screen opened, not that anything was posted.
            callback.Success();
        } else {
            callback.Error("No app takes the Facebook share");
        }
    }

    public static void shareline(Activity activity, String resUrl, String thumbnailUrl, String imageUrl) {
        // resUrl is encoded into the text of a LINE share link, and the result of start is
        // ignored.
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://line.me/R/share?text=" + Uri.encode(resUrl))));
    }

    public static void googlePlayFlow(Activity activity, KyGooglePlayFlowListener listener) {
        // Opens this app's own store page. OnCompleteListener means the page opened, and -1 means
        // no app takes market links.
        if (start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())))) {
            listener.OnCompleteListener();
        } else {
            listener.OnErrorListener(-1);
        }
    }

    /**
     * Only a missing handler is caught, logged and turned into false; any other exception from
     * startActivity reaches the caller.
     */
    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            KyLog.i("No app takes " + intent);
            return false;
        }
    }

    public static void KyWebSurvey(Activity activity) {
        // The token and app id are URL-encoded into the query; a logged-out user sends an empty
        // token.
        String url = HttpInterfaceConfig.getHttpApiUrl(HttpHelperTag.Http_Tag_Sdk_Survey)
                + "?token=" + Uri.encode(UserInfoOperateUtil.getToken()) + "&appid=" + Uri.encode(SDKSetUtils.getAppId());
        new KyWebActivity(activity, url, true).show();
    }

    public static void sendHotUpdateStartEvent() {
        SDKDanaClient.postHotUpdateStart();
    }

    public static void sendHotUpdateEndEvent() {
        SDKDanaClient.postHotUpdateEnd();
    }

    public static void sendGameEvent(Activity activity, String eventId, HashMap<String, String> params) {
        SDKDanaClient.postGameEvent(eventId, params);
    }

    public static void saveGameRoleInfo(Activity activity, GameRoleBean gameRoleBean) {
        // Sends the role's properties as signed string fields. Only a success is logged, and the
        // game is never told the outcome.
        OkGo.post(HttpInterfaceConfig.getHttpApiUrl(HttpHelperTag.Http_Tag_Role_Save)).params(signedParams(beanParams(gameRoleBean)))
                .execute(new AppCompatCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        KyLog.i("role saved: " + response.body());
                    }
                });
    }

    private static HashMap<String, String> beanParams(Object bean) {
        HashMap<String, String> map = new HashMap<>();
        // fastjson's toJSON turns the bean into a JSONObject keyed by property names, and each
        // value becomes its text. Example: a numeric value of 100 is sent as "100".
        for (Map.Entry<String, Object> entry : ((JSONObject) JSON.toJSON(bean)).entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }

    /**
     * Adds the app id, the kept user's token and the sign.
     */
    public static HashMap<String, String> signedParams(HashMap<String, String> map) {
        // Changes and returns the same map it was given. The sign covers every field put before
        // it, appid and token included, but not itself, so any field added after this call is not
        // covered. Example: {app_version=1.0} with appid a and token t is signed over
        // "app_version=1.0&appid=a&token=t" plus the sign key.
        map.put("appid", SDKSetUtils.getAppId());
        map.put("token", UserInfoOperateUtil.getToken());
        map.put("sign", SignUtils.getSignParams(map));
        return map;
    }
}
