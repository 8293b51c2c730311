/*
 * Replaces OkGo's shared client with one whose connect timeout is 15 seconds; OkGo requests made
 * after this call use that client.
 */
package com.app.commom_ky.http;

import android.content.Context;

import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpInit {
    public static void init(Context context) {
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build());
    }
}
