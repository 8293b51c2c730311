/*
 * Application subclass of PSDKApplication that, after the parent's onCreate has run, logs an
 * error-level line and calls KingNetSdk.initAdjust with itself as the context.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;

import com.app.common_mg.KingNetSdk;

import tw.com.mycard.sdk.libs.PSDKApplication;

public class MyCardApplication extends PSDKApplication {
    public static final String TAG = "Unity";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public synchronized void onCreate() {
        super.onCreate();
        Log.e(TAG, "MyCard登录");
        KingNetSdk.initAdjust(this);
    }
}
