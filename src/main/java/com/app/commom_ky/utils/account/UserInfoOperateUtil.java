/*
 * Stores the user as fastjson text under one key and the EU flag under another, in private
 * preferences. getToken parses the kept text again on each call.
 */
package com.app.commom_ky.utils.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.app.commom_ky.CommonPartyInit;
import com.app.common_mg.bean.KyUserInfo;

/**
 * Keeps the logged-in user and the EU flag across starts.
 */
public class UserInfoOperateUtil {
    private static final String KEY_USER = "user_info";
    private static final String KEY_EU = "is_user_from_eu";

    private static SharedPreferences preferences() {
        return CommonPartyInit.mContext.getSharedPreferences("ky_user", Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(KyUserInfo userInfo) {
        // apply updates the in-memory values at once, so getToken called right after this sees the
        // new user while the disk write finishes later.
        preferences().edit().putString(KEY_USER, JSON.toJSONString(userInfo)).apply();
    }

    public static void clearUserInfo() {
        // After this, getToken returns "", and signedParams sends that as the token.
        preferences().edit().remove(KEY_USER).apply();
    }

    /**
     * The kept user's access token, "" when nobody is logged in.
     */
    public static String getToken() {
        String json = preferences().getString(KEY_USER, null);
        return json == null ? "" : JSON.parseObject(json, KyUserInfo.class).getAccess_token();
    }

    /**
     * "1" for a user in the EU; "0" until the server has said.
     */
    public static String getIsUserFromEU() {
        return preferences().getString(KEY_EU, "0");
    }

    public static void setIsUserFromEU(String isEu) {
        preferences().edit().putString(KEY_EU, isEu).apply();
    }
}
