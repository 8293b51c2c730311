/*
 * Lists the login ways from the SDK config, turns the chosen way into a signed login request and
 * reports the server's answer to the game's KyLoginCallBack. onCreate builds the list and
 * onWayClicked picks the request parameters: the device id for guest, or a name and password form
 * for account. login posts them and closes the dialog whatever the outcome. A successful login
 * saves the user and sets CommonPartyInit.isLoginSuccess, and only after the game's callback does
 * showVip ask for a VIP image.
 */
package com.app.login_ky.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.app.commom_ky.CommonPartyInit;
import com.app.commom_ky.entity.BaseApiResponse;
import com.app.commom_ky.holder.SupportLayoutHolder;
import com.app.commom_ky.http.callback.AppCompatCallback;
import com.app.commom_ky.http.contract.HttpInterfaceConfig;
import com.app.commom_ky.http.contract.HttpInterfaceConfig.HttpHelperTag;
import com.app.commom_ky.utils.ResourceUtils;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.commom_ky.utils.config.SDKSetUtils;
import com.app.common_mg.KingNetSdk;
import com.app.common_mg.bean.KyUserInfo;
import com.app.common_mg.inters.KyLoginCallBack;
import com.app.login_ky.ui.dialog.VipImageDialog;
import com.app.login_ky.ui.login.adapter.LoginWayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

/**
 * The login chooser: one button per login way of the SDK config. Guest logs in with this
 * device's id; account opens a user name and password form.
 */
public class LoginDialog extends Dialog implements LoginWayAdapter.OnWayClickListener {
    /**
     * Passed to LoginWayAdapter to pick the button labels. LoginTest sees "Account login" with
     * 1001 and "Bind account" with 1002.
     */
    private static final int LOGIN_TYPE = 1001;
    /**
     * Kept for the VIP image dialog, which opens after this dialog has been dismissed.
     */
    private final Activity activity;
    private final KyLoginCallBack callBack;

    public LoginDialog(Activity activity, KyLoginCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses cannot close the dialog, so it goes away through dismiss() in login's
        // callbacks rather than by the player.
        setCancelable(false);
        setContentView(ResourceUtils.getLayoutId("ky_login_dialog"));
        RecyclerView list = findViewById(ResourceUtils.getViewId("ky_login_way_list"));
        // The holder is built on the list itself, and every click comes back to onWayClicked with
        // the way's type string.
        list.setAdapter(new LoginWayAdapter(LOGIN_TYPE, new SupportLayoutHolder(list),
                SDKSetUtils.getSDKConfig().getSupport_login(), this));
    }

    @Override
    public void onWayClicked(String way) {
        // Any way other than guest and account, such as google, does nothing here.
        if (TextUtils.equals(way, "guest")) {
            HashMap<String, String> map = new HashMap<>();
            // Guest needs no input: the device id from KingNetSdk is its only parameter.
            map.put("device_id", KingNetSdk.getUuid());
            login(HttpHelperTag.Http_Tag_Quick_Login, map);
        } else if (TextUtils.equals(way, "account")) {
            // Swapping the content view drops the way list. The form's fields are looked up only
            // after the swap because they exist only in the new layout.
            setContentView(ResourceUtils.getLayoutId("ky_login_account"));
            EditText name = findViewById(ResourceUtils.getViewId("ky_account_name"));
            EditText password = findViewById(ResourceUtils.getViewId("ky_account_password"));
            // Name and password are read when the button is clicked, not when the form opens.
            // Empty fields go out as empty strings.
            findViewById(ResourceUtils.getViewId("ky_account_login")).setOnClickListener(v -> {
                HashMap<String, String> map = new HashMap<>();
                map.put("username", name.getText().toString());
                map.put("password", password.getText().toString());
                login(HttpHelperTag.Http_Tag_User_Login, map);
            });
        }
    }

    /**
     * Signs the parameters with KingNetSdk.signedParams, posts them to the address for the tag and
     * parses the answer as a BaseApiResponse of KyUserInfo. The anonymous TypeReference keeps that
     * generic type for the parser.
     */
    private void login(HttpHelperTag tag, HashMap<String, String> map) {
        OkGo.post(HttpInterfaceConfig.getHttpApiUrl(tag)).params(KingNetSdk.signedParams(map)).execute(
                new AppCompatCallback<BaseApiResponse<KyUserInfo>>(new TypeReference<BaseApiResponse<KyUserInfo>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseApiResponse<KyUserInfo>> response) {
                        // The dialog is dismissed before the body is checked, so a refused login
                        // also closes it. To retry, the game must open login again, as LoginTest
                        // does for the wrong password.
                        dismiss();
                        BaseApiResponse<KyUserInfo> body = response.body();
                        // A zero code with no data also counts as a failure, and the server's code
                        // and msg are passed along.
                        if (body.getCode() != 0 || body.getData() == null) {
                            callBack.onLoginFailure(body.getCode(), body.getMsg());
                            return;
                        }
                        // The user is saved and the flag set before the game's callback runs. The
                        // VIP request goes out last, once the game already has the user.
                        UserInfoOperateUtil.saveUserInfo(body.getData());
                        CommonPartyInit.isLoginSuccess = true;
                        callBack.onLoginSuccess(body.getData());
                        showVip();
                    }

                    @Override
                    public void onError(Response<BaseApiResponse<KyUserInfo>> response) {
                        // A network or parse failure gives code -1, with the exception's text as
                        // the message, or "null" when there is no exception.
                        dismiss();
                        callBack.onLoginFailure(-1, String.valueOf(response.getException()));
                    }
                });
    }

    /**
     * Asks the server for the user's VIP image and shows it when there is one.
     */
    private void showVip() {
        // This callback overrides only onSuccess, and the login has already been reported, so this
        // request never changes the login outcome.
        OkGo.post(HttpInterfaceConfig.getHttpApiUrl(HttpHelperTag.Http_Tag_Vip_Dialog)).params(KingNetSdk.signedParams(new HashMap<>()))
                .execute(new AppCompatCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        // The image opens only for code 0 with a data object and a non-empty
                        // image_url. Any other answer is dropped without a message.
                        JSONObject data = response.body().getJSONObject("data");
                        if (response.body().getIntValue("code") == 0 && data != null && !TextUtils.isEmpty(data.getString("image_url"))) {
                            new VipImageDialog(activity, data.getString("image_url")).show();
                        }
                    }
                });
    }
}
