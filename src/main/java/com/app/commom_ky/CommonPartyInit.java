/*
 * Holds the application context and a login flag as static state, and starts the SDK pieces. init
 * stores the context, sets up ActivityStack and OkHttpInit, then passes the optional callback to
 * SDKSetInit.initSDKConfig. initAdjust builds an Adjust configuration from manifest values and
 * starts Adjust, then registers lifecycle callbacks that forward resume and pause. init must run
 * before HttpContract is first used, because its URL constants read mContext while that class
 * initializes.
 */
package com.app.commom_ky;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.app.commom_ky.http.OkHttpInit;
import com.app.commom_ky.inter.OnSDKConfigCallback;
import com.app.commom_ky.utils.ActivityStack;
import com.app.commom_ky.utils.KyLog;
import com.app.commom_ky.utils.MetaUtils;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.commom_ky.utils.config.SDKSetUtils;

public class CommonPartyInit {
    //上下文
    public static Context mContext;
    public static boolean isLoginSuccess = false;

    /**
     * 初始化SDK全局变量
     */
    public static void init(Application application) {
        // The callback reaches initSDKConfig as null.
        init(application, null);
    }

    public static void init(Application context, OnSDKConfigCallback onSDKConfigCallback) {
        // This must be assigned before HttpContract is first touched, since HttpContract
        // dereferences mContext during static initialization.
        mContext = context.getApplicationContext();
        //初始化全局变量
        ActivityStack.init(context);
        //初始化OkHttp
        OkHttpInit.init(context);
        //SDK初始化
        new SDKSetInit().initSDKConfig(onSDKConfigCallback);
    }

    /**
     * 初始化adjust
     */
    public static void initAdjust(Application context) {
        String appToken = MetaUtils.getAdjustParam(context, "apptoken");
        // Only the exact value "production" selects the production environment; any other value
        // selects sandbox. A null parameter would throw here, because equals is called on it.
        String environment = MetaUtils.getAdjustParam(context, "adjustEnv").equals("production") ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX;

        AdjustConfig config = new AdjustConfig(context, appToken, environment);
        // The tracker token is read twice, and a default tracker is set only when the token is
        // non-empty.
        if (MetaUtils.getAdjustParam(context, "trackertoken").length() > 0) {
            config.setDefaultTracker(MetaUtils.getAdjustParam(context, "trackertoken"));
        }
        Adjust.addSessionCallbackParameter("package_id", SDKSetUtils.getAppId());
        Adjust.addSessionCallbackParameter("gameid", SDKSetUtils.getGAME_ID());

        // When the stored EU flag is the string "1", the Adjust start is delayed by 10.0 seconds.
        // Any other value starts it without delay.
        if (UserInfoOperateUtil.getIsUserFromEU().equals("1")) {
            config.setDelayStart(10.0);
        }

        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                //归因回传
                KyLog.i("归因回传adid: " + attribution.adid);
            }
        });
        // 从 metadata 中获取 FB ID
        String fbId = MetaUtils.getMetaValue(context.getApplicationContext(), "com.facebook.sdk.ApplicationId");
        // 检查 fbId 是否为空
        if (fbId != null && !fbId.isEmpty()) {
            // 将 FB ID 设置到 Adjust
            config.setFbAppId(fbId);
        }

        // Logging stays at VERBOSE in both sandbox and production.
        config.setLogLevel(LogLevel.VERBOSE);
        config.setSendInBackground(true);
        Adjust.onCreate(config);
        Adjust.setEnabled(true);
        // This is registered after Adjust.onCreate, so only resume and pause events that happen
        // after this call reach Adjust.
        context.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    /**
     * Each call creates a fresh SDKSetInit; no instance is shared with init.
     */
    public static void sdkActive(Application context, OnSDKConfigCallback onSDKConfigCallback) {
        new SDKSetInit().initSDKActive(context, onSDKConfigCallback);
    }

    /**
     * Only resume and pause forward to Adjust. The remaining callbacks are empty because the
     * interface requires them.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
