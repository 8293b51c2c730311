/*
 * Reads the ids from meta-data on every call, and keeps the server's SDK config in a static field
 * for the rest of the process.
 */
package com.app.commom_ky.utils.config;

import android.content.pm.PackageManager;

import com.app.commom_ky.CommonPartyInit;
import com.app.commom_ky.entity.config.SDKConfigBean;
import com.app.commom_ky.utils.MetaUtils;

/**
 * The SDK's settings: ids from meta-data, the rest from the SDK config that the server sent.
 */
public class SDKSetUtils {
    /**
     * Null until SDKSetInit.initSDKConfig succeeds. It lives only in memory, so each new process
     * must fetch it again; KingNetSdk.login does this when the config is missing.
     */
    private static SDKConfigBean sdkConfig;

    public static SDKConfigBean getSDKConfig() {
        return sdkConfig;
    }

    public static void setSDKConfig(SDKConfigBean config) {
        sdkConfig = config;
    }

    public static String getAppId() {
        return MetaUtils.getMetaValue(CommonPartyInit.mContext, "KY_APP_ID");
    }

    public static String getGAME_ID() {
        return MetaUtils.getMetaValue(CommonPartyInit.mContext, "KY_GAME_ID");
    }

    public static String getAppVersion() {
        try {
            return CommonPartyInit.mContext.getPackageManager()
                    .getPackageInfo(CommonPartyInit.mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives "" instead of an exception.
            return "";
        }
    }

    public static String getPayResourceId() {
        // Both pay getters return null before the config arrives. That null from getPayUrl is what
        // stops OrderCheckUtil.remedyOrder.
        return sdkConfig == null ? null : sdkConfig.getPay_resource_id();
    }

    public static String getPayUrl() {
        return sdkConfig == null ? null : sdkConfig.getPay_url();
    }
}
